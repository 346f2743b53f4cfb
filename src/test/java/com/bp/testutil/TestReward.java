package com.bp.testutil;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * The reward a test hands the rewarded-video stand-in, to unlock a wallpaper.
 */
public final class TestReward implements RewardItem {
    public String getType() {
        return "unlock";
    }

    public int getAmount() {
        return 1;
    }
}
