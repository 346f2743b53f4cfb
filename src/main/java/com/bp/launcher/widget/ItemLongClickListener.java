/*
 * On a long press, asks getItemOption() to show the popup for the bound Item anchored at the
 * pressed view. Returning true consumes the press, so no click follows it.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

class ItemLongClickListener implements View.OnLongClickListener {
    private final HomeActivity home;
    private final Item item;

    ItemLongClickListener(HomeActivity home, Item item) {
        this.home = home;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        home.getItemOption().showItemPopup(item, v);
        return true;
    }
}
