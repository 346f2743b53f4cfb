/*
 * Static helpers around Google Mobile Ads. load initializes the SDK with the app id. The banner,
 * interstitial and native loaders each attach the caller's listener before sending a plain
 * AdRequest, so results reach the caller only through those listeners.
 */
package com.bp.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads the app's ads: the banner into its container, the interstitial, and native ads for the
 * carousel's ad placeholders.
 */
public class AdLoader {
    public static void load(Application application, String appId) {
        MobileAds.initialize(application, appId);
    }

    public static void loadBannerAd(Context context, String adUnitId, ViewGroup container, AdListener listener) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(listener);
        // The view goes into the container before loading, so the banner fills that spot once an
        // ad arrives.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static InterstitialAd loadInterstitialAd(Context context, String adUnitId, AdListener listener) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(listener);
        // Returned as soon as loading starts; the listener's onAdLoaded tells when the ad can be
        // shown.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    public static void loadNativeAd(Activity activity, String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        // Fully qualified because this class is also named AdLoader.
        new com.google.android.gms.ads.AdLoader.Builder(activity, adUnitId).forUnifiedNativeAd(listener).build()
                .loadAd(new AdRequest.Builder().build());
    }
}
