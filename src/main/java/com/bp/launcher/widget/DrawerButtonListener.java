/*
 * Hands a tap on the dock's drawer button to HomeActivity.showDrawerAt, passing the tapped view
 * and two zeros.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.launcher.activity.HomeActivity;

class DrawerButtonListener implements View.OnClickListener {
    private final HomeActivity home;

    DrawerButtonListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.showDrawerAt(v, 0, 0);
    }
}
