package com.bp.activity;

import com.bp.listener.PopListener;
import com.bp.util.PrefUtil;

/**
 * Tracks whether the rate popup shows, and stores when it was dismissed for StartupDelayRunnable.
 */
class MarkListener implements PopListener {
    private final ActMainActivity activity;

    MarkListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopDismiss() {
        activity.markShowing = false;
        PrefUtil.putLong(activity, "POP_MARK_DISMISSTIME", System.currentTimeMillis());
    }

    @Override
    public void onPopShown() {
        activity.markShowing = true;
    }
}
