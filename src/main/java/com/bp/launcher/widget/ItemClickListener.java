/*
 * Binds one Item to a view, so a tap passes that same Item to HomeActivity.launchItem; the tapped
 * view itself is not used.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

class ItemClickListener implements View.OnClickListener {
    private final HomeActivity home;
    private final Item item;

    ItemClickListener(HomeActivity home, Item item) {
        this.home = home;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        home.launchItem(item);
    }
}
