package com.bp.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * "action_icon_change": an icon theme was applied. An open drawer is hidden and the desktop and
 * dock are rebuilt, so their items show the new icons.
 */
class IconChangeReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    IconChangeReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.getAppDrawerController().getDrawer().getVisibility() == View.VISIBLE) {
            activity.closeDrawer();
        }
        activity.getDesktop().initDesktop();
        activity.getDock().initDock();
    }
}
