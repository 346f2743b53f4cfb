/*
 * Gives the classify adapter the recycler's measured width, marks the more panel as showing and
 * then hands the adapter the activity's classifies.
 */
package com.bp.activity;

class ListLayoutRunnable implements Runnable {
    final ActMainActivityNoEmoji activity;

    ListLayoutRunnable(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.classifyAdapter.setItemWidth(activity.classifyRecycler.getWidth());
        activity.moreShowing = true;
        activity.classifyAdapter.setData(activity.classifies);
    }
}
