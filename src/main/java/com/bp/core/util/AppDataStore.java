package com.bp.core.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bp.g.provider.AppComponents;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.widget.CellContainer;
import com.bp.launcher.widget.Dock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The installed apps and the workspace loader: loading lists the launchable apps, lays out the
 * first desktop when nothing is stored yet, then tells the listeners.
 */
public class AppDataStore {

    public interface LoadListener {
        void onDesktopLoaded();
    }

    public interface UpdateListener {
        void onAppsUpdated(List<App> apps);
    }

    public boolean loaded;
    private final Context context;
    private final List<App> apps = new ArrayList<>();
    private final List<LoadListener> loadListeners = new ArrayList<>();
    private final List<UpdateListener> updateListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppDataStore(Context context) {
        this.context = context;
    }

    /**
     * The one AppComponents holds, so that it is also the workspace helper.
     */
    public static AppDataStore getInstance(Context context) {
        return AppComponents.getWorkspaceHelper();
    }

    /**
     * A new HomeActivity drops the listeners of the one before it.
     */
    public void attach(HomeActivity home) {
        loadListeners.clear();
        updateListeners.clear();
    }

    public void addLoadListener(LoadListener listener) {
        loadListeners.add(listener);
    }

    public void addUpdateListener(UpdateListener listener) {
        updateListeners.add(listener);
    }

    public void startLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    private void load() {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<App> found = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            found.add(new App(pm, info));
        }
        Collections.sort(found, new AppLabelComparator());
        apps.clear();
        apps.addAll(found);
        ItemStore store = AppComponents.getItemStore();
        if (store.isEmpty()) {
            addDefaultItems(store);
        }
        loaded = true;
        for (UpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onAppsUpdated(apps);
        }
        for (LoadListener listener : new ArrayList<>(loadListeners)) {
            listener.onDesktopLoaded();
        }
    }

    /**
     * First start: the first apps go to the dock around its drawer button, the next ones fill the
     * first desktop page row by row.
     */
    private void addDefaultItems(ItemStore store) {
        // A first desktop of three pages, the other two left free for the user.
        AppComponents.getLauncherSettings().setDesktopPageCount(3);
        int dockApps = Dock.COLUMNS - 1;
        int pageCells = CellContainer.COLUMNS * CellContainer.ROWS;
        for (int i = 0; i < apps.size() && i < dockApps + pageCells; i++) {
            Item item = Item.newAppItem(apps.get(i));
            if (i < dockApps) {
                item._x = i < Dock.DRAWER_CELL ? i : i + 1;
                store.addItem(item, 0, ItemSource.Dock);
            } else {
                item._x = (i - dockApps) % CellContainer.COLUMNS;
                item._y = (i - dockApps) / CellContainer.COLUMNS;
                store.addItem(item, 0, ItemSource.Desktop);
            }
        }
    }

    /**
     * The installed packages, comma separated, as the config request sends them.
     */
    public String getAppsString() {
        List<String> packages = new ArrayList<>();
        for (App app : apps) {
            packages.add(app._packageName);
        }
        return TextUtils.join(",", packages);
    }

    public App findAppByIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.getComponent();
        for (App app : apps) {
            if (component != null ? component.equals(app.getComponentName()) : app._packageName.equals(intent.getPackage())) {
                return app;
            }
        }
        return null;
    }
}
