/*
 * Pop-ad listener for the no-emoji activity. All three of its callbacks (ready, shown and
 * dismissed) are empty, so pop-ad events cause no change in the activity.
 */
package com.bp.activity;

import com.bp.ad.PopAdManager;

class EmptyPopListener implements PopAdManager.Listener {
    final ActMainActivityNoEmoji activity;

    EmptyPopListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
    }
}
