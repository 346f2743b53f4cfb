package com.bp.launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bp.core.util.AppDataStore;

/**
 * A package was added, removed or changed: the app list is loaded again, and its update
 * listener refreshes the drawer and drops the items of apps that are gone.
 */
public class AppUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppDataStore.getInstance(context).startLoading();
    }
}
