// Stand-in for Google Mobile Ads (play-services-ads 19): a rewarded video that never fills and
// never rewards. Test hook: a test that sets RewardedVideoAd.testReward to its own RewardItem gets
// a loaded video; show() then plays it through and grants that reward.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public static RewardItem testReward;

    private RewardedVideoAdListener listener;
    private RewardItem reward;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final RewardItem filled = testReward;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reward = filled;
                if (listener == null) {
                    return;
                }
                if (filled != null) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return reward != null;
    }

    public void show() {
        RewardItem granted = reward;
        if (granted == null || listener == null) {
            return;
        }
        reward = null;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(granted);
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
    }
}
