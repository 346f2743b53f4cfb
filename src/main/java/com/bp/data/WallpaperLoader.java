package com.bp.data;

import com.bp.model.WallpaperModel;

import java.util.List;

/**
 * Holds the callback through which WallpaperManager delivers a wallpaper list, on the main thread.
 */
public class WallpaperLoader {
    public interface Callback {
        void onLoaded(List<WallpaperModel> wallpaperModels);

        void onFailed();
    }
}
