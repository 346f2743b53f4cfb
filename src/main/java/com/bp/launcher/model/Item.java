/*
 * Describes one placed entry: its kind, what it shows and starts, and the cell rectangle it covers
 * on a page. Each of the three factories sets only the fields its kind needs and leaves the rest
 * at their defaults.
 */
package com.bp.launcher.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.bp.core.util.ItemSource;

/**
 * A desktop or dock entry, stored by ItemStore. Position and spans are in cells of its page.
 */
public class Item {

    public enum Type {APP, SHORTCUT, WIDGET}

    /**
     * Starts at -1, before any id is set.
     */
    public long _id = -1;
    public Type _type;
    public String _label;
    public Intent _intent;
    public Drawable _icon;
    /**
     * Stays -1 unless newWidgetItem sets it; only WIDGET items read it.
     */
    public int _widgetId = -1;
    public int _x;
    public int _y;
    /**
     * An item covers one cell unless its spans are set larger.
     */
    public int _spanX = 1;
    public int _spanY = 1;
    public int _page;
    public ItemSource _location = ItemSource.Desktop;

    public static Item newAppItem(App app) {
        Item item = new Item();
        item._type = Type.APP;
        item._label = app._label;
        item._icon = app._icon;
        // Builds a MAIN action with the LAUNCHER category, aimed at the app's component, which is
        // the standard intent for starting an app from a home screen.
        item._intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(app.getComponentName());
        return item;
    }

    public static Item newShortcutItem(Intent intent, Drawable icon, String name) {
        Item item = new Item();
        item._type = Type.SHORTCUT;
        item._intent = intent;
        item._icon = icon;
        item._label = name;
        return item;
    }

    public static Item newWidgetItem(int appWidgetId) {
        Item item = new Item();
        item._type = Type.WIDGET;
        item._widgetId = appWidgetId;
        return item;
    }
}
