/*
 * Handles a tap in the More list of the no-emoji screen: it logs an analytics event carrying the
 * tapped package name, then passes that package to AppInfoUtil.openMarket.
 */
package com.bp.activity;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.util.Analytics;
import com.bp.util.AppInfoUtil;

class ClassifySelectListener implements ClassifyAdapter.OnItemClickListener {
    private final ActMainActivityNoEmoji activity;

    ClassifySelectListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String pkgName) {
        Analytics.logEvent("LWP_MorePage", "Wallpaper_Item_Click", pkgName, 0L);
        AppInfoUtil.openMarket(activity, pkgName);
    }
}
