/*
 * Hides the More panel of the no-emoji screen when its container reports a fling to the right.
 */
package com.bp.activity;

import com.bp.widget.MoreContainer;

class MoreContainerListener implements MoreContainer.OnRightFling {
    final ActMainActivityNoEmoji activity;

    MoreContainerListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideRight() {
        activity.hideMoreView();
    }
}
