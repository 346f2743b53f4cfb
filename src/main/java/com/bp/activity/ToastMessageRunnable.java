/*
 * Shows the given message as a long toast each time it runs, using the held activity as the
 * context.
 */
package com.bp.activity;

import android.app.Activity;
import android.widget.Toast;

class ToastMessageRunnable implements Runnable {
    private final Activity activity;
    private final CharSequence message;

    ToastMessageRunnable(Activity activity, CharSequence message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
