package com.bp.store.wallpaper.path;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Remembers the scene folder sent to the system preview and the one that was applied. Kept in
 * preferences, so a restarted wallpaper service still finds the applied folder.
 */
public class WallpaperPathProvider {
    private final SharedPreferences prefs;

    private WallpaperPathProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("wallpaper_path", Context.MODE_PRIVATE);
    }

    // The folders live in the preferences alone, so any number of these may exist.
    public static WallpaperPathProvider getInstance(Context context) {
        return new WallpaperPathProvider(context);
    }

    // A previewed folder that has not been applied yet is what the system preview shows.
    public boolean isPreview() {
        String preview = getResDirPath(true);
        return !TextUtils.isEmpty(preview) && !preview.equals(getResDirPath(false));
    }

    public String getResDirPath(boolean preview) {
        return prefs.getString(preview ? "preview_dir" : "applied_dir", "");
    }

    public void setResDirPath(boolean preview, String dir) {
        prefs.edit().putString(preview ? "preview_dir" : "applied_dir", dir).apply();
    }
}
