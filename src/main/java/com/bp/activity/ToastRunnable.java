package com.bp.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final ActMainActivityNoEmoji activity;
    private final CharSequence msg;

    ToastRunnable(ActMainActivityNoEmoji activity, CharSequence msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
