/*
 * Reads and writes the launcher's options in a private SharedPreferences file named
 * launcher_settings, through one instance that is made on first use. Each getter gives its own
 * default when its key was never written. Each setter writes with apply(), so later reads see the
 * new value at once while the disk write finishes in the background.
 */
package com.bp.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bp.BpApplication;

/**
 * The launcher's settings, kept in preferences of their own.
 */
public class LauncherSettings {
    /**
     * Stays null until the first getInstance call, then lives for the rest of the process.
     */
    private static LauncherSettings instance;
    private final SharedPreferences prefs;

    private LauncherSettings(Context context) {
        prefs = context.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads making the first call cannot build two instances; the
     * application context is read only on that first call, so it must already be set by then.
     */
    public static synchronized LauncherSettings getInstance() {
        if (instance == null) {
            instance = new LauncherSettings(BpApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Index of the desktop page to show; 0 when never set, and nothing here checks it against
     * getDesktopPageCount.
     */
    public int getDefaultPage() {
        return prefs.getInt("default_page", 0);
    }

    public void setDefaultPage(int page) {
        prefs.edit().putInt("default_page", page).apply();
    }

    /**
     * Defaults to 1, so a fresh install has a single desktop page.
     */
    public int getDesktopPageCount() {
        return prefs.getInt("desktop_page_count", 1);
    }

    public void setDesktopPageCount(int count) {
        prefs.edit().putInt("desktop_page_count", count).apply();
    }

    public int getDesktopBarColor() {
        return prefs.getInt("desktop_bar_color", 0x00000000);
    }

    public int getDrawerBarColor() {
        return prefs.getInt("drawer_bar_color", 0xff263238);
    }

    public int getDesktopBackgroundColor() {
        return prefs.getInt("desktop_background_color", 0x00000000);
    }

    public int getDockBackgroundColor() {
        return prefs.getInt("dock_background_color", 0x33000000);
    }

    /**
     * Reads true until setFirstLaunch(false) is stored, so a fresh install or cleared app data
     * counts as a first launch.
     */
    public boolean isFirstLaunch() {
        return prefs.getBoolean("first_launch", true);
    }

    public void setFirstLaunch(boolean first) {
        prefs.edit().putBoolean("first_launch", first).apply();
    }

    public void setFirstLoad(boolean first) {
        prefs.edit().putBoolean("first_load", first).apply();
    }

    public boolean isFullscreen() {
        return prefs.getBoolean("fullscreen", false);
    }

    public void setFullscreen(boolean fullscreen) {
        prefs.edit().putBoolean("fullscreen", fullscreen).apply();
    }

    public boolean isRecreateRequired() {
        return prefs.getBoolean("recreate_required", false);
    }

    public void setRecreateRequired(boolean required) {
        prefs.edit().putBoolean("recreate_required", required).apply();
    }

    // 0 portrait, 1 follows the sensor, 2 landscape.
    public int getOrientation() {
        return prefs.getInt("orientation", 0);
    }

    public boolean isDockEnabled() {
        return prefs.getBoolean("dock_enabled", true);
    }

    public void setDockEnabled(boolean enabled) {
        prefs.edit().putBoolean("dock_enabled", enabled).apply();
    }

    public boolean isSearchBarEnabled() {
        return prefs.getBoolean("search_bar_enabled", true);
    }

    public void setSearchBarEnabled(boolean enabled) {
        prefs.edit().putBoolean("search_bar_enabled", enabled).apply();
    }

    public boolean isIndicatorEnabled() {
        return prefs.getBoolean("indicator_enabled", true);
    }

    public void setIndicatorEnabled(boolean enabled) {
        prefs.edit().putBoolean("indicator_enabled", enabled).apply();
    }

    // The wallpaper whose picture the launcher shows.
    public int getWallpaperId() {
        return prefs.getInt("wallpaper_id", 0);
    }

    public void setLastLocationTime(long time) {
        prefs.edit().putLong("last_location_time", time).apply();
    }
}
