package com.bp.activity;

import com.bp.model.WallpaperModel;

/**
 * Runs applyWallpaperFile on the wallpaper's guide path; the result callback holds this runnable so
 * it can reach the activity.
 */
class GuideDownloadRunnable implements Runnable {
    final ActMainActivity activity;
    private final WallpaperModel wallpaper;

    GuideDownloadRunnable(ActMainActivity activity, WallpaperModel wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        activity.applyWallpaperFile(wallpaper.guidePath, new WallpaperSetCallback(this));
    }
}
