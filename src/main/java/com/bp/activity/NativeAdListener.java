package com.bp.activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Gives a loaded native ad to the no-emoji carousel for its ad placeholders.
 */
class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final ActMainActivityNoEmoji activity;

    NativeAdListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.bannerAdapter.setNativeAd(ad);
    }
}
