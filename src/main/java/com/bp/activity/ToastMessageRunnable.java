package com.bp.activity;

import android.widget.Toast;

class ToastMessageRunnable implements Runnable {
    private final ActMainActivity activity;
    private final CharSequence message;

    ToastMessageRunnable(ActMainActivity activity, CharSequence message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
