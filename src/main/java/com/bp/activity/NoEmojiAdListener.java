/*
 * Watches the no-emoji activity's interstitial ad. Closing it requests a new interstitial, shows
 * the banner again and applies the current wallpaper; the other callbacks call the base class, and
 * some write a debug line.
 */
package com.bp.activity;

import android.view.View;

import com.bp.model.WallpaperModel;
import com.bp.util.Logger;

/**
 * Ad listener for the no-emoji screen; it differs from MainAdListener only in making the banner
 * visible in onAdClosed().
 */
class NoEmojiAdListener extends com.google.android.gms.ads.AdListener {
    private final ActMainActivityNoEmoji activity;

    NoEmojiAdListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.debug("ads --> onAdClosed");
        // A shown interstitial cannot be shown again, so a fresh one is requested on every close.
        activity.loadInterstitialAd();
        WallpaperModel model = activity.getCurrentModel();
        // The banner is made visible before the null check, so it returns even when there is no
        // current wallpaper to apply.
        activity.bannerContainer.setVisibility(View.VISIBLE);
        // A null current model means closing the ad only restores the banner.
        if (model != null) {
            activity.applyWallpaper(model);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.debug("ads --> onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The numeric error code is appended to the log line unchanged.
        Logger.debug("ads --> onAdFailedToLoad：" + errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.debug("ads --> onAdOpened");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger.debug("ads --> onAdClicked");
    }
}
