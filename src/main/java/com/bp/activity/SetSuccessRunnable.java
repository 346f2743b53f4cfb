/*
 * Runs on the UI thread after the wallpaper is set. It hides the loading layout and shows the
 * recommendation popup with true.
 */
package com.bp.activity;

import android.view.View;

class SetSuccessRunnable implements Runnable {
    private final WallpaperSetCallback callback;

    SetSuccessRunnable(WallpaperSetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.activity.loadingLayout.setVisibility(View.GONE);
        callback.holder.activity.showRecommPopup(true);
    }
}
