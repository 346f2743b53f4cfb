package com.bp.activity;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the banner container when an ad fills it and hides it when none does.
 */
class BannerAdListener extends AdListener {
    private final ViewGroup container;

    BannerAdListener(ActMainActivity activity) {
        container = activity.adLayout;
    }

    BannerAdListener(ActMainActivityNoEmoji activity) {
        container = activity.bannerContainer;
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        container.setVisibility(View.GONE);
    }
}
