/*
 * Shows a download's progress on the no-emoji activity, but only while that download belongs to
 * the page on screen.
 */
package com.bp.activity;

import android.view.View;

class TaskProgressRunnable implements Runnable {
    private final WallpaperTaskListener holder;
    private final int progress;

    TaskProgressRunnable(WallpaperTaskListener holder, int progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Progress from a task for another page is dropped. Example: progress 42 sets the bar to
        // 42, the label to "42%", and makes the layout visible.
        if (holder.wallpaper.task.index == holder.activity.currentIndex) {
            holder.activity.progressBar.setProgress(progress);
            holder.activity.progressText.setText(String.valueOf(progress) + "%");
            holder.activity.progressLayout.setVisibility(View.VISIBLE);
        }
    }
}
