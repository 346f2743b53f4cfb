/*
 * From an item's popup, hides the popup and then asks HomeActivity to open the settings for that
 * item.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

class AppInfoClickListener implements View.OnClickListener {
    private final ItemOptionView itemOption;
    private final Item item;

    AppInfoClickListener(ItemOptionView itemOption, Item item) {
        this.itemOption = itemOption;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        itemOption.hideItemPopup();
        ((HomeActivity) itemOption.getContext()).openAppSettings(item);
    }
}
