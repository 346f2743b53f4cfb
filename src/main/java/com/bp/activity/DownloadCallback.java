/*
 * Relays one wallpaper's DownloadTask events to ActMainActivity by posting them to the UI thread.
 * There each event is ignored unless the task's index still equals currentIndex, so a download in
 * the background never drives the progress display of another item.
 */
package com.bp.activity;

import android.view.View;

import com.bp.model.WallpaperModel;

/**
 * Download events of one wallpaper, moved onto the UI thread; only the current item shows them.
 */
class DownloadCallback implements DownloadTask.Listener {
    private final ActMainActivity activity;
    private final WallpaperModel wallpaper;

    DownloadCallback(ActMainActivity activity, WallpaperModel wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, a task for item 3 that reports while item 5 is showing changes
                // nothing.
                if (wallpaper.task.index == activity.currentIndex) {
                    activity.progressBar.setProgress(progress);
                    activity.progressText.setText(progress + "%");
                    activity.progressDisplay.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (wallpaper.task.index == activity.currentIndex) {
                    // The unpacked folder goes to startLoadingTask, then the progress display is
                    // hidden and the UI refreshed.
                    activity.startLoadingTask(wallpaper.task.path);
                    activity.progressDisplay.setVisibility(View.GONE);
                    activity.refreshUi();
                }
            }
        });
    }
}
