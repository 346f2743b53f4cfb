/*
 * Handles shortcut-install broadcasts by placing a 1x1 item on the current desktop page of the
 * home screen. It reads the name, target intent and icon from the extras. If the workspace helper
 * already knows an app for that intent, it adds an app item; otherwise it adds a shortcut item
 * with the icon and name. Both paths find a free cell, record the item in HomeActivity.itemStore,
 * and then add it to the visible page.
 */
package com.bp.launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.Log;

import com.bp.BpApplication;
import com.bp.core.util.ToastHelper;
import com.bp.core.util.ItemSource;
import com.bp.g.provider.AppComponents;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

public class ShortcutReceiver extends  BroadcastReceiver  {

    @Override
    public void onReceive(Context context, Intent data) {
        if(data.getExtras() == null)
            return;

        // json holds the shortcut name extra and is passed only to newShortcutItem.
        String json = data.getExtras().getString(Intent.EXTRA_SHORTCUT_NAME);
        Intent intent = (Intent)data.getExtras().get(Intent.EXTRA_SHORTCUT_INTENT);
        Drawable icon = null;
        try {
            // Tries the icon resource first. It resolves the Resources of the owning package and
            // looks up the drawable by its full resource name.
            Parcelable p = data.getExtras().getParcelable(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if(p instanceof Intent.ShortcutIconResource) {
                Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource) p;
                Resources resources = context.getPackageManager().getResourcesForApplication(iconResource.packageName);
                if (resources != null) {
                    final int id = resources.getIdentifier(iconResource.resourceName, null, null);
                    icon = resources.getDrawable(id);
                }
            }
        }catch (Exception e){
            // Any exception here, such as an unknown package, falls back to the bitmap in the icon
            // extra.
            e.printStackTrace();
            icon = new BitmapDrawable(context.getResources(),
                    (Bitmap) data.getExtras().getParcelable(Intent.EXTRA_SHORTCUT_ICON));
        }finally {
            // Also covers the case where no icon resource extra was given, so icon is not left
            // null, although the bitmap inside it may be null.
            if(icon == null)
                //终极防止异常
                icon = new BitmapDrawable(context.getResources(),
                        (Bitmap) data.getExtras().getParcelable(Intent.EXTRA_SHORTCUT_ICON));
        }

        App app;
        // An app match takes priority. A shortcut whose intent matches an app known to the
        // workspace helper becomes a plain app item, and the icon and name from the extras go
        // unused.
        if((app = AppComponents.getWorkspaceHelper().findAppByIntent(intent)) != null){
            Item item = Item.newAppItem(app);
            Point point = BpApplication.getHomeActivity().getDesktop().getPages().get(BpApplication.getHomeActivity().getDesktop().getCurrentItem()).findFreeSpace(1, 1);
            // If the current page has no free cell, a toast is shown and nothing is added; other
            // pages are not searched.
            if(point == null){
                ToastHelper.showToast(BpApplication.getHomeActivity(),R.string.toast_not_enough_space);
                return;
            }
            item._x = point.x;
            item._y = point.y;
            HomeActivity.itemStore.addItem(item, BpApplication.getHomeActivity().getDesktop().getCurrentItem(), ItemSource.Desktop);
            BpApplication.getHomeActivity().getDesktop().addItemToPage(item, BpApplication.getHomeActivity().getDesktop().getCurrentItem());
            Log.d(ShortcutReceiver.class.toString(), "shortcut installed");
            return;
        }

        Item item = Item.newShortcutItem(intent, icon, json);
        Point emptyPoint = BpApplication.getHomeActivity().getDesktop().getPages().get(BpApplication.getHomeActivity().getDesktop().getCurrentItem()).findFreeSpace(1, 1);
        if(emptyPoint == null){
            ToastHelper.showToast(BpApplication.getHomeActivity(),R.string.toast_not_enough_space);
            return;
        }
        item._x = emptyPoint.x;
        item._y = emptyPoint.y;
        HomeActivity.itemStore.addItem(item, BpApplication.getHomeActivity().getDesktop().getCurrentItem(), ItemSource.Desktop);
        BpApplication.getHomeActivity().getDesktop().addItemToPage(item, BpApplication.getHomeActivity().getDesktop().getCurrentItem());
        Log.d(ShortcutReceiver.class.toString(), "shortcut installed");

    }

}
