/*
 * Dialog key listener that closes the dialog on Back and lets every other key through.
 */
package com.bp.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the unlock's loading dialog.
 */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    DialogKeyListener(Activity activity) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            // Returning true consumes Back, so the dialog's own handling does not run as well.
            return true;
        }
        return false;
    }
}
