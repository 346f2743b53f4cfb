package com.bp.launcher.activity;

import androidx.viewpager.widget.ViewPager;

import com.bp.launcher.widget.CanStopScrollViewPager;

/**
 * Outer pager changes: on the left page swiping back to the desktop is allowed, on the desktop it
 * is locked again; the notify entry shows on the desktop's first page only.
 */
class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ((CanStopScrollViewPager) activity.getHomePager()).setStopSccroll(position == 1);
        if (position != 1) {
            activity.updateNotifyEntry();
            activity.getLeftPage().refresh();
        } else if (activity.getDesktop().getCurrentItem() == 0) {
            activity.onDesktopShown();
        }
    }
}
