/*
 * Reports the result of the applyWallpaperFile call made by GuideDownloadRunnable. Each outcome
 * shows a toast, then on the UI thread hides the loading layout and opens the recommendation popup
 * with a success flag.
 */
package com.bp.activity;

import com.bp.listener.SetCallback;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

class WallpaperSetCallback implements SetCallback {
    /**
     * The activity is reached through this runnable, both for the toasts and for the posted view
     * work.
     */
    final GuideDownloadRunnable holder;

    WallpaperSetCallback(GuideDownloadRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure() {
        holder.activity.showToast(holder.activity.getText(R.string.hint_set_wallpaper_failure));
        // runOnUiThread runs the view work at once if already on the UI thread and posts it
        // otherwise; the toast is shown before it.
        holder.activity.runOnUiThread(new SetFailureRunnable(this));
    }

    @Override
    public void onSuccess() {
        holder.activity.showToast(holder.activity.getText(R.string.hint_set_wallpaper_success));
        holder.activity.runOnUiThread(new SetSuccessRunnable(this));
    }
}
