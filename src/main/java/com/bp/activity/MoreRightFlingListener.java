/*
 * When the MoreContainer reports a fling to the right, hides the classify panel on the main
 * activity.
 */
package com.bp.activity;

import com.bp.widget.MoreContainer;

class MoreRightFlingListener implements MoreContainer.OnRightFling {
    final ActMainActivity activity;

    MoreRightFlingListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideRight() {
        activity.hideClassify();
    }
}
