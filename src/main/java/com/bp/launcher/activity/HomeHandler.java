package com.bp.launcher.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * HomeActivity's delayed start-up work: message 19, sent early in onCreate, makes the config and
 * version requests; message 1, sent once the desktop is set up, shows the first-launch dialog.
 */
class HomeHandler extends Handler {
    private final WeakReference<HomeActivity> activity;

    HomeHandler(HomeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        HomeActivity home = activity.get();
        if (home == null) {
            return;
        }
        if (msg.what == 19) {
            home.requestConfig();
            home.requestUpdateInfo();
        } else if (msg.what == 1) {
            home.showFirstLaunchDialog();
        }
    }
}
