package com.bp.activity;

/**
 * Runs once contentLayout is laid out: sizes the carousel from it, then loads the wallpapers and
 * the More data.
 */
class ContentLayoutRunnable implements Runnable {
    final ActMainActivity activity;

    ContentLayoutRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentWidth = activity.contentLayout.getWidth();
        activity.contentHeight = activity.contentLayout.getHeight();
        activity.layoutBanner();
        activity.loadTypeWallpapers();
        activity.requestMoreData();
    }
}
