package com.bp.activity;

import com.bp.util.PrefUtil;

/**
 * Shows the rate popup when three days have passed since it was last dismissed.
 */
class StartupDelayRunnable implements Runnable {
    final ActMainActivity activity;

    StartupDelayRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long dismissTime = PrefUtil.getLong(activity, "POP_MARK_DISMISSTIME", 0L);
        if (System.currentTimeMillis() - dismissTime > activity.getTrialDurationMs()) {
            activity.showMarkPopup();
        }
    }
}
