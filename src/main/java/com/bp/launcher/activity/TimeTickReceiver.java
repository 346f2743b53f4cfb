package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Time tick, time and time zone changes: updates the left page's clock.
 */
class TimeTickReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    TimeTickReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.getLeftPage().updateTime();
    }
}
