package com.bp.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back closes the unlock loading dialog; other keys go to the dialog.
 */
class LoadingKeyListener implements DialogInterface.OnKeyListener {
    private final ActMainActivityNoEmoji activity;

    LoadingKeyListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
