/*
 * Process-wide singleton that wraps one Mobile Ads rewarded video and routes its events to
 * UnlockCallbacks registered per slot. attach() must run before any other call, since it creates
 * the ad object and makes this class its listener. Every ad event goes to the callback for
 * unlockSlot, the slot of the latest startUnlock call, so a callback must be registered for that
 * slot. After the video closes, a new one is requested, so a later tap can find one loaded.
 */
package com.bp.activity;

import android.app.Activity;
import android.util.SparseArray;

import com.bp.callback.UnlockCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Unlocks a wallpaper through a rewarded video: only the video's reward calls onUnlockSuccess. A
 * tap before the video is loaded shows the loading dialog until it loads or fails.
 */
public class LiveWallpaperController implements RewardedVideoAdListener {
    private static LiveWallpaperController instance;
    private final SparseArray<UnlockCallback> callbacks = new SparseArray<>();
    private Activity activity;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Starts at 0, so ad events that arrive before any tap go to slot 0's callback.
     */
    private int unlockSlot;
    /**
     * True between a tap that found no loaded video and the next load or load failure.
     */
    private boolean waitingForAd;

    public static synchronized LiveWallpaperController getInstance() {
        if (instance == null) {
            instance = new LiveWallpaperController();
        }
        return instance;
    }

    public void attach(Activity activity) {
        this.activity = activity;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(this);
    }

    public void setUnlockListener(int slot, UnlockCallback callback) {
        // A second call for the same slot replaces the earlier callback.
        callbacks.put(slot, callback);
    }

    public void loadAd() {
        rewardedVideoAd.loadAd(activity.getString(R.string.reward_ad_id), new AdRequest.Builder().build());
    }

    public void startUnlock(int slot) {
        unlockSlot = slot;
        callbacks.get(slot).onUnlockClick(slot);
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            // The tap is remembered so the load result can dismiss the loading dialog and, on
            // success, play the video.
            waitingForAd = true;
            callbacks.get(slot).onLoadingShow();
            loadAd();
        }
    }

    public void pause() {
        rewardedVideoAd.pause(activity);
    }

    public void resume() {
        rewardedVideoAd.resume(activity);
    }

    public void destroy() {
        rewardedVideoAd.destroy(activity);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // onUnlockChanged reports whether a video is ready, even when no tap is waiting.
        callbacks.get(unlockSlot).onUnlockChanged(true);
        if (waitingForAd) {
            waitingForAd = false;
            callbacks.get(unlockSlot).onLoadingDismiss();
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        callbacks.get(unlockSlot).onUnlockChanged(false);
        if (waitingForAd) {
            waitingForAd = false;
            callbacks.get(unlockSlot).onLoadingDismiss();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        callbacks.get(unlockSlot).onUnlockReset();
    }

    @Override
    public void onRewardedVideoStarted() {
        callbacks.get(unlockSlot).onUnlockStart();
    }

    @Override
    public void onRewardedVideoCompleted() {
        callbacks.get(unlockSlot).onUnlockFailed();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        callbacks.get(unlockSlot).onUnlockSuccess();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        callbacks.get(unlockSlot).onUnlockCancel();
        loadAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }
}
