/*
 * A one-row, five-column CellContainer holding the app-drawer button and the items stored for the
 * dock. initDock rebuilds the whole row, and setHome must come first, because the drawer button's
 * listener keeps the HomeActivity it is handed then.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bp.core.util.ItemSource;
import com.bp.g.provider.AppComponents;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * One row of items with the drawer button in its middle cell.
 */
public class Dock extends CellContainer {
    public static final int COLUMNS = 5;
    public static final int DRAWER_CELL = 2;
    private HomeActivity home;

    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs, COLUMNS, 1);
    }

    public void setHome(HomeActivity home) {
        this.home = home;
    }

    public void initDock() {
        // Clearing first lets initDock run again without duplicating views.
        removeAllViews();
        AppItemView drawerButton = new AppItemView(getContext(), getContext().getString(R.string.home_apps),
                getResources().getDrawable(R.drawable.home_apps_icon));
        drawerButton.setOnClickListener(new DrawerButtonListener(home));
        // A fresh Item carrying DRAWER_CELL in _x is passed to addItemView together with the
        // button.
        Item cell = new Item();
        cell._x = DRAWER_CELL;
        addItemView(drawerButton, cell);
        // Dock items are read for page 0 only.
        for (Item item : AppComponents.getItemStore().getItems(ItemSource.Dock, 0)) {
            addItem(item);
        }
    }
}
