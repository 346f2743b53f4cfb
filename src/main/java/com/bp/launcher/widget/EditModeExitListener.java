/*
 * A tap calls Desktop.setEditMode(false), undoing EditModeEnterListener's long press; the result
 * is ignored.
 */
package com.bp.launcher.widget;

import android.view.View;

class EditModeExitListener implements View.OnClickListener {
    private final Desktop desktop;

    EditModeExitListener(Desktop desktop) {
        this.desktop = desktop;
    }

    @Override
    public void onClick(View v) {
        desktop.setEditMode(false);
    }
}
