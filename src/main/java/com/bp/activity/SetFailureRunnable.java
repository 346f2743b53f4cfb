/*
 * Runs on the UI thread after setting the wallpaper fails. It hides the loading layout and shows
 * the recommendation popup with false.
 */
package com.bp.activity;

import android.view.View;

class SetFailureRunnable implements Runnable {
    private final WallpaperSetCallback callback;

    SetFailureRunnable(WallpaperSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.activity.loadingLayout.setVisibility(View.GONE);
        callback.holder.activity.showRecommPopup(false);
    }
}
