package com.bp.activity;

import android.view.View;

import com.bp.model.WallpaperModel;
import com.bp.util.Logger;

/**
 * Ad listener for the no-emoji screen; it differs from MainAdListener only in making the banner
 * visible in a().
 */
class NoEmojiAdListener extends com.google.android.gms.ads.b_2 {
    private final ActMainActivityNoEmoji activity;

    NoEmojiAdListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        Logger.d("ads --> onAdClosed");
        // A new interstitial is requested on every call, whether or not a wallpaper is pending.
        activity.reloadInterstitialAd();
        WallpaperModel model = activity.getPendingWallpaper();
        // The banner comes back even when no wallpaper is pending.
        activity.bannerContainer.setVisibility(View.VISIBLE);
        if (model != null) {
            activity.applyWallpaper(model);
        }
    }

    @Override
    public void d() {
        super.d();
        Logger.d("ads --> onAdLoaded");
    }

    @Override
    public void a(int i) {
        super.a(i);
        Logger.d("ads --> onAdFailedToLoad：" + i);
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void e() {
        super.e();
        Logger.d("ads --> onAdOpened");
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void o() {
        super.o();
        Logger.d("ads --> onAdClicked");
    }
}
