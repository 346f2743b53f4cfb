package com.bp.activity;

import com.bp.model.WallpaperModel;
import com.bp.util.Logger;

/**
 * Ad listener for the main screen; a() reloads the interstitial and then applies the pending
 * wallpaper if there is one.
 */
class MainAdListener extends com.google.android.gms.ads.b_2 {
    private final ActMainActivity activity;

    MainAdListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        Logger.debug("ads --> onAdClosed");
        // A new interstitial is requested on every call, whether or not a wallpaper is pending.
        activity.reloadInterstitialAd();
        WallpaperModel model = activity.getPendingWallpaper();
        if (model != null) {
            activity.applyWallpaper(model);
        }
    }

    @Override
    public void d() {
        super.d();
        Logger.debug("ads --> onAdLoaded");
    }

    @Override
    public void a(int i) {
        super.a(i);
        Logger.debug("ads --> onAdFailedToLoad：" + i);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void e() {
        super.e();
        Logger.debug("ads --> onAdOpened");
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void o() {
        super.o();
        Logger.debug("ads --> onAdClicked");
    }
}
