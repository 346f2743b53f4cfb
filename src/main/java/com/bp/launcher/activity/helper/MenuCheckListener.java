/*
 * Copies each tick of the multi-choice dialog into the shared checked array at the tapped row's
 * index, so the OK handler reads the final choices.
 */
package com.bp.launcher.activity.helper;

import android.content.DialogInterface;

class MenuCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    private final boolean[] checked;

    MenuCheckListener(boolean[] checked) {
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        checked[which] = isChecked;
    }
}
