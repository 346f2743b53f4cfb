/*
 * Records when the mark popup is dismissed, and sets markPopped on the activity once the popup has
 * been shown.
 */
package com.bp.activity;

import android.util.Log;

import com.bp.listener.PopListener;
import com.bp.util.PrefUtil;

class PopDismissListener implements PopListener {
    private final ActMainActivityNoEmoji activity;

    PopDismissListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onPopDismiss() {
        long currentTime = System.currentTimeMillis();
        // The dismissal time in milliseconds goes under POP_MARK_DISMISSTIME.
        // PopDismissCheckRunnable compares it with getValidDurationMillis before showing the popup
        // again.
        PrefUtil.putLong(activity, "POP_MARK_DISMISSTIME", currentTime);
        Log.i("onPopDismiss", "onPopDismiss: :" + currentTime);
    }

    @Override
    public void onPopShown() {
        activity.markPopped = true;
    }
}
