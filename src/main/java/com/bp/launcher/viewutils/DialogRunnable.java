/*
 * Shows an OK/Cancel dialog in which OK calls the given callback.
 */
package com.bp.launcher.viewutils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Confirm dialogs.
 */
public class DialogRunnable {

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * The dialog is built and shown in one step and nothing is returned. Cancel has no listener,
     * so it only closes the dialog.
     */
    public static void showConfirm(Context context, String title, String message, final ConfirmCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(callback))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
