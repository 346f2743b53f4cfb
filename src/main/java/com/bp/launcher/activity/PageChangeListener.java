package com.bp.launcher.activity;

import androidx.viewpager.widget.ViewPager;

import com.bp.core.util.LauncherSettings;

/**
 * Desktop page changes: opens the banner on its page and closes it elsewhere, and updates the
 * notify entry.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final HomeActivity activity;

    PageChangeListener(HomeActivity activity, LauncherSettings settings) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.getDesktop().isBannerPage()) {
            activity.openBanner();
        } else if (activity.bannerOpen) {
            activity.closeBanner();
        }
        activity.updateNotifyEntry();
    }
}
