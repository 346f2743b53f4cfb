package com.bp.activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Gives a loaded native ad to the carousel, which shows it on its ad placeholders.
 */
class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final ActMainActivity activity;

    NativeAdLoadListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.bannerAdapter.setNativeAd(ad);
    }
}
