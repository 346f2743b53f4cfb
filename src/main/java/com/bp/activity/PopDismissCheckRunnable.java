package com.bp.activity;

import com.bp.util.PrefUtil;

/**
 * With no stored dismiss time, the default of 0 makes the elapsed time huge, so the popup shows.
 */
class PopDismissCheckRunnable implements Runnable {
    final ActMainActivityNoEmoji activity;

    PopDismissCheckRunnable(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Show the popup again only once enough time has passed since it was last dismissed
        Long dismissTime = PrefUtil.getLong(activity, "POP_MARK_DISMISSTIME", 0L);
        if (System.currentTimeMillis() - dismissTime > activity.getValidDurationMillis()) {
            activity.showMarkPopup();
        }
    }
}
