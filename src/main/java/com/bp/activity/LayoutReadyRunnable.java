/*
 * Once contentLayout has a size, stores its width and height on the activity, then lays out the
 * banner and starts both data loads.
 */
package com.bp.activity;

class LayoutReadyRunnable implements Runnable {
    final ActMainActivityNoEmoji activity;

    LayoutReadyRunnable(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The sizes are stored before layoutBanner and the loads are called.
        activity.viewWidth = activity.contentLayout.getWidth();
        activity.viewHeight = activity.contentLayout.getHeight();
        activity.layoutBanner();
        activity.loadTypeWallpapers();
        activity.requestMoreData();
    }
}
