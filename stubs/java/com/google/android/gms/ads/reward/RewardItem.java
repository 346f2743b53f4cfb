// Stand-in for Google Mobile Ads (play-services-ads 19): what a rewarded video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
