/*
 * Handles app-list changes. It hands the new list to the drawer, then walks the items of every
 * ItemSource in the store and deletes each app item whose intent no longer matches an installed
 * app.
 */
package com.bp.launcher.activity;

import com.bp.core.util.AppDataStore;
import com.bp.core.util.ItemSource;
import com.bp.core.util.ItemStore;
import com.bp.g.provider.AppComponents;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;

import java.util.List;

/**
 * When the app list changes, refills the drawer and drops the stored items of apps that are gone.
 */
class AppsLoadCallback implements AppDataStore.UpdateListener {
    final HomeActivity activity;

    AppsLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppsUpdated(List<App> apps) {
        // The drawer is refilled before the cleanup, so it shows the new list even if the cleanup
        // deletes nothing.
        activity.getAppDrawerController().setApps(apps);
        ItemStore store = AppComponents.getItemStore();
        for (ItemSource source : ItemSource.values()) {
            for (Item item : store.getItems(source, -1)) {
                // Only APP items are checked, and only those that findAppByIntent cannot resolve
                // are deleted.
                if (item._type == Item.Type.APP && AppComponents.getWorkspaceHelper().findAppByIntent(item._intent) == null) {
                    store.deleteItem(item);
                }
            }
        }
    }
}
