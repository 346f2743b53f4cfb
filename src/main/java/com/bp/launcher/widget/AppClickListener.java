/*
 * A click on an app icon in the drawer asks HomeActivity to launch that app and passes along the
 * clicked view.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;

class AppClickListener implements View.OnClickListener {
    private final HomeActivity home;
    private final App app;

    AppClickListener(HomeActivity home, App app) {
        this.home = home;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        home.launchApp(home, app, v);
    }
}
