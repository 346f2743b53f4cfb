/*
 * Runs on the UI thread when a download finishes. It starts the background task for the downloaded
 * path, hides the progress layout and refreshes the UI, but only while that task still belongs to
 * the page on screen.
 */
package com.bp.activity;

import android.view.View;

import com.bp.util.Logger;

class TaskCompleteRunnable implements Runnable {
    private final WallpaperTaskListener holder;

    TaskCompleteRunnable(WallpaperTaskListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // A task whose index differs from currentIndex finishes without touching the UI. Any
            // exception is logged, so it does not propagate out of the UI-thread runnable.
            if (holder.wallpaper.task.index == holder.activity.currentIndex) {
                holder.activity.startBackgroundTask(holder.wallpaper.task.path);
                holder.activity.progressLayout.setVisibility(View.GONE);
                holder.activity.refreshUi();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
