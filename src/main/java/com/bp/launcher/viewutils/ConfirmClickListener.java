/*
 * Runs the confirm callback when the dialog button it is attached to is pressed; it ignores both
 * the dialog and which button was pressed.
 */
package com.bp.launcher.viewutils;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final DialogRunnable.ConfirmCallback callback;

    ConfirmClickListener(DialogRunnable.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onConfirm();
    }
}
