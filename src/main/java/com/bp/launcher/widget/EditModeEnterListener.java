/*
 * A long press calls setEditMode(true), and its return value decides whether Android treats the
 * press as consumed.
 */
package com.bp.launcher.widget;

import android.view.View;

class EditModeEnterListener implements View.OnLongClickListener {
    private final Desktop desktop;

    EditModeEnterListener(Desktop desktop) {
        this.desktop = desktop;
    }

    @Override
    public boolean onLongClick(View v) {
        return desktop.setEditMode(true);
    }
}
