/*
 * Passes DownloadTask progress and completion for one wallpaper to the no-emoji activity by
 * posting TaskProgressRunnable or TaskCompleteRunnable to the UI thread.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;

class WallpaperTaskListener implements DownloadTask.Listener {
    final ActMainActivityNoEmoji activity;
    final WallpaperModel wallpaper;

    WallpaperTaskListener(ActMainActivityNoEmoji activity, WallpaperModel wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onProgress(int progress) {
        // Each report gets its own runnable that carries the value at the time of the call.
        activity.runOnUiThread(new TaskProgressRunnable(this, progress));
    }

    @Override
    public void onComplete() {
        activity.runOnUiThread(new TaskCompleteRunnable(this));
    }
}
