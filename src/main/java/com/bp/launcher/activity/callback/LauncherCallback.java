/*
 * Supplies the launcher's stores to AppComponents and decides how a tapped desktop item opens. The
 * app data store is made in the constructor, while the item store is built on first request, under
 * the object's lock, so concurrent callers share one instance. open dispatches on the item type:
 * apps are looked up by intent and launched through HomeActivity, and shortcuts start from their
 * own intent.
 */
package com.bp.launcher.activity.callback;

import android.content.Context;
import android.content.Intent;

import com.bp.core.util.AppDataStore;
import com.bp.core.util.ItemStore;
import com.bp.core.util.ToastHelper;
import com.bp.g.provider.AppComponents;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The app's AppComponents: holds the item store and the app loader, and opens items.
 */
public class LauncherCallback extends AppComponents {
    private final Context context;
    private final AppDataStore appDataStore;
    private ItemStore itemStore;

    public LauncherCallback(Context context) {
        this.context = context;
        appDataStore = new AppDataStore(context);
    }

    @Override
    protected AppDataStore provideAppDataStore() {
        return appDataStore;
    }

    @Override
    protected synchronized ItemStore provideItemStore() {
        if (itemStore == null) {
            itemStore = new ItemStore(context);
        }
        return itemStore;
    }

    @Override
    public void open(HomeActivity home, Item item) {
        if (item._type == Item.Type.APP) {
            App app = provideAppDataStore().findAppByIntent(item._intent);
            // When the lookup finds no app for the item's intent, the user gets a toast instead of
            // a launch.
            if (app == null) {
                ToastHelper.showToast(home, R.string.toast_app_uninstalled);
            } else {
                home.launchApp(home, app, null);
            }
        } else if (item._type == Item.Type.SHORTCUT) {
            home.startActivity(new Intent(item._intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
