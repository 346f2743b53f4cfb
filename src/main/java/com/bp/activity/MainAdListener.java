/*
 * Listens to a Google Mobile Ads interstitial on the main activity. Apart from onAdClosed, each
 * callback only calls the AdListener base, and some also write a debug line.
 */
package com.bp.activity;

import com.bp.model.WallpaperModel;
import com.bp.util.Logger;

/**
 * Ad listener for the main screen; onAdClosed() reloads the interstitial and then applies the pending
 * wallpaper if there is one.
 */
class MainAdListener extends com.google.android.gms.ads.AdListener {
    /**
     * Kept so that closing the ad can reload the interstitial and read the current wallpaper.
     */
    private final ActMainActivity activity;

    MainAdListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.debug("ads --> onAdClosed");
        // An interstitial can be shown only once, so a new one is requested as soon as this one
        // closes.
        activity.loadInterstitialAd();
        WallpaperModel model = activity.getCurrentModel();
        // getCurrentModel can return null; in that case closing the ad applies no wallpaper.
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
