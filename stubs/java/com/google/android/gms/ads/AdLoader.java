// Stand-in for Google Mobile Ads (play-services-ads 19): the native ad loader, which never fills.
// Test hook: a test that sets AdLoader.testAd to its own UnifiedNativeAd gets that ad delivered.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public static UnifiedNativeAd testAd;

    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;

    AdLoader() {
    }

    public void loadAd(AdRequest request) {
        final UnifiedNativeAd ad = testAd;
        AdRequest.post(new Runnable() {
            @Override
            public void run() {
                if (ad != null && nativeListener != null) {
                    nativeListener.onUnifiedNativeAdLoaded(ad);
                }
            }
        });
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
