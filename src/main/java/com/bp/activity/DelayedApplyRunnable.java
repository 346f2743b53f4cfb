package com.bp.activity;

import android.view.View;

import com.bp.listener.SetCallback;
import com.bp.model.WallpaperModel;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Applies the static wallpaper; the result toasts, then hides the loading layout and offers the
 * launcher on the UI thread, since it may arrive on another thread.
 */
class DelayedApplyRunnable implements Runnable {
    private final ActMainActivityNoEmoji activity;
    private final WallpaperModel wallpaper;

    DelayedApplyRunnable(ActMainActivityNoEmoji activity, WallpaperModel wallpaper) {
        this.activity = activity;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        activity.applyWallpaperFile(wallpaper.guidePath, new SetCallback() {
            @Override
            public void onSuccess() {
                finish(true, R.string.hint_set_wallpaper_success);
            }

            @Override
            public void onFailure() {
                finish(false, R.string.hint_set_wallpaper_failure);
            }
        });
    }

    private void finish(final boolean success, int msg) {
        activity.showToast(activity.getText(msg));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadingLayout.setVisibility(View.GONE);
                activity.showRecommLauncher(success);
            }
        });
    }
}
