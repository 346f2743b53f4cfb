/*
 * Background startup work that BpApplication hands to TaskExecutor: device ids first, then the ad
 * id thread, the Facebook setup and the optional hooks, and last ad loading with the app_id string
 * resource.
 */
package com.bp;

import android.app.Application;

import com.bp.ads.AdLoader;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

class BpInitTask implements Runnable {

    final BpApplication app;

    BpInitTask(BpApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.initDeviceIds();
        app.fetchAdId();
        app.initFacebook();
        app.initOptionalA();
        app.initOptionalB();
        Application application = BpApplication.instance;
        AdLoader.load(application, application.getString(R.string.app_id));
    }
}
