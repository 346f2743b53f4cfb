package com.bp.activity;

/**
 * Fills the More list once the panel shows, sizing items from the list's laid-out width.
 */
class ShowClassifyRunnable implements Runnable {
    private final ActMainActivity activity;

    ShowClassifyRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.classifyAdapter.setItemWidth(activity.classifyRecycler.getWidth());
        activity.classifyShowing = true;
        activity.classifyAdapter.setData(activity.classifyList);
    }
}
