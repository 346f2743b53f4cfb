/*
 * A static access point for the launcher's shared objects, backed by one abstract instance. The
 * store getters call through to that instance, so they throw NullPointerException until
 * setInstance has run. isInitialised lets callers check first.
 */
package com.bp.g.provider;

import com.bp.core.util.AppDataStore;
import com.bp.core.util.ItemStore;
import com.bp.core.util.LauncherSettings;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;

/**
 * The launcher's shared objects. BpApplication installs the implementation once per process.
 */
public abstract class AppComponents {
    private static AppComponents instance;

    public static boolean isInitialised() {
        return instance != null;
    }

    public static void setInstance(AppComponents components) {
        instance = components;
    }

    /**
     * Needs no instance, because it goes straight to the LauncherSettings singleton.
     */
    public static LauncherSettings getLauncherSettings() {
        return LauncherSettings.getInstance();
    }

    public static AppDataStore getWorkspaceHelper() {
        return instance.provideAppDataStore();
    }

    public static ItemStore getItemStore() {
        return instance.provideItemStore();
    }

    public static AppComponents getLauncherActions() {
        return instance;
    }

    protected abstract AppDataStore provideAppDataStore();

    protected abstract ItemStore provideItemStore();

    /**
     * The subclass decides how an item is opened from the home screen.
     */
    public abstract void open(HomeActivity home, Item item);
}
