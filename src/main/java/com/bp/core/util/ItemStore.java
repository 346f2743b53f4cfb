/*
 * Keeps launcher items in one SQLite table, one row per item. Each row is keyed by an
 * autoincrement id that addItem writes back into the item, and updates and deletes then match on
 * that id. Rows are split by location (the Desktop or Dock enum name) and by page. getItems
 * rebuilds Item objects from the rows.
 */
package com.bp.core.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.bp.launcher.model.Item;
import com.bp.util.Logger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The desktop and dock items, kept in SQLite.
 */
public class ItemStore extends SQLiteOpenHelper {
    private static final String TABLE = "items";
    private final Context context;

    public ItemStore(Context context) {
        super(context, "launcher_items.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, label TEXT,"
                + " intent TEXT, icon BLOB, widget INTEGER, x INTEGER, y INTEGER, spanX INTEGER, spanY INTEGER,"
                + " page INTEGER, location TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isEmpty() {
        // Decides on first start whether default items must be laid out.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE) == 0;
    }

    public void addItem(Item item, int page, ItemSource source) {
        // Page and location are set on the item before conversion, so the row and the object
        // agree.
        item._page = page;
        item._location = source;
        // insert returns -1 on failure, and that then becomes the item's id.
        item._id = getWritableDatabase().insert(TABLE, null, toValues(item));
    }

    public void updateItem(Item item, boolean moved) {
        // Rewrites the columns of the row whose id matches the item.
        getWritableDatabase().update(TABLE, toValues(item), "_id = ?", new String[]{String.valueOf(item._id)});
    }

    public void deleteItem(Item item) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(item._id)});
    }

    /**
     * Deletes the desktop page's items and moves the items of the pages after it one page down.
     */
    public void removePage(int page) {
        SQLiteDatabase db = getWritableDatabase();
        String desktop = ItemSource.Desktop.name();
        // Only desktop rows are touched, as dock rows have no pages to shift. For example,
        // removing page 1 of pages 0 to 2 deletes page 1's items and renumbers page 2 to 1.
        db.delete(TABLE, "location = ? AND page = ?", new String[]{desktop, String.valueOf(page)});
        // The shift runs after the delete, so moved rows never mix with the ones being deleted.
        db.execSQL("UPDATE " + TABLE + " SET page = page - 1 WHERE location = ? AND page > ?",
                new Object[]{desktop, page});
    }

    /**
     * A negative page gives the items of every page.
     */
    public List<Item> getItems(ItemSource source, int page) {
        List<Item> items = new ArrayList<>();
        // A negative page drops the page filter. No ordering is requested, so rows come back in
        // SQLite's order.
        Cursor cursor = page < 0
                ? getReadableDatabase().query(TABLE, null, "location = ?", new String[]{source.name()}, null, null, null)
                : getReadableDatabase().query(TABLE, null, "location = ? AND page = ?",
                new String[]{source.name(), String.valueOf(page)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                items.add(fromCursor(cursor));
            }
        } finally {
            // Closing in finally keeps an exception in fromCursor from leaving the cursor open.
            cursor.close();
        }
        return items;
    }

    private ContentValues toValues(Item item) {
        ContentValues values = new ContentValues();
        values.put("type", item._type.name());
        values.put("label", item._label);
        // The intent is stored as its URI string and parsed back with parseUri in fromCursor.
        values.put("intent", item._intent == null ? null : item._intent.toUri(0));
        // Only shortcuts with a bitmap icon store one. An update without an icon leaves that
        // column as it was.
        if (item._type == Item.Type.SHORTCUT && item._icon instanceof BitmapDrawable) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((BitmapDrawable) item._icon).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        }
        values.put("widget", item._widgetId);
        values.put("x", item._x);
        values.put("y", item._y);
        values.put("spanX", item._spanX);
        values.put("spanY", item._spanY);
        values.put("page", item._page);
        values.put("location", item._location.name());
        return values;
    }

    private Item fromCursor(Cursor c) {
        Item item = new Item();
        item._id = c.getLong(c.getColumnIndexOrThrow("_id"));
        item._type = Item.Type.valueOf(c.getString(c.getColumnIndexOrThrow("type")));
        item._label = c.getString(c.getColumnIndexOrThrow("label"));
        String intent = c.getString(c.getColumnIndexOrThrow("intent"));
        try {
            // A malformed URI is logged and leaves _intent null, so the row still loads.
            item._intent = intent == null ? null : Intent.parseUri(intent, 0);
        } catch (Exception e) {
            Logger.logException(e);
        }
        byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
        if (icon != null) {
            item._icon = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(icon, 0, icon.length));
        }
        item._widgetId = c.getInt(c.getColumnIndexOrThrow("widget"));
        item._x = c.getInt(c.getColumnIndexOrThrow("x"));
        item._y = c.getInt(c.getColumnIndexOrThrow("y"));
        item._spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
        item._spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
        item._page = c.getInt(c.getColumnIndexOrThrow("page"));
        // valueOf throws on an unknown name, so type and location must hold the enum names that
        // toValues writes.
        item._location = ItemSource.valueOf(c.getString(c.getColumnIndexOrThrow("location")));
        return item;
    }
}
