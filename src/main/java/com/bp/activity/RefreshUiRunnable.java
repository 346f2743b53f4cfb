/*
 * Sets the badge of the no-emoji screen's current wallpaper: wallpaperType 0 picks the static
 * icon, and every other value picks the live one.
 */
package com.bp.activity;

import android.view.View;

import com.bp.model.WallpaperModel;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Shows the current item's badge, static or live; ad placeholders get none.
 */
class RefreshUiRunnable implements Runnable {
    private final ActMainActivityNoEmoji activity;

    RefreshUiRunnable(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WallpaperModel model = activity.getCurrentModel();
        // A null model or an ad placeholder leaves the badge as it was, neither changed nor
        // hidden.
        if (model != null && model.isAd == 0) {
            activity.bannerIcon.setImageResource(model.wallpaperType == 0
                    ? R.drawable.bpic_app_picicon : R.drawable.bpic_app_move_picicon);
            activity.bannerIcon.setVisibility(View.VISIBLE);
        }
    }
}
