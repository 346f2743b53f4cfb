/*
 * Posts a ProcessNextTaskRunnable on the activity's uiHandler, so the next queued download starts
 * 100 ms after this runs.
 */
package com.bp.activity;

class DelayedTaskRunnable implements Runnable {
    final ActMainActivityNoEmoji activity;

    DelayedTaskRunnable(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.postDelayed(new ProcessNextTaskRunnable(this), 100);
    }
}
