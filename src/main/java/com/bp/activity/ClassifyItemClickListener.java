package com.bp.activity;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.util.Analytics;
import com.bp.util.AppInfoUtil;

class ClassifyItemClickListener implements ClassifyAdapter.OnItemClickListener {
    private final ActMainActivity activity;

    ClassifyItemClickListener(ActMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked item's package is opened in the market and also logged as the event label.
     */
    @Override
    public void onItemClick(String pkgName) {
        Analytics.logEvent("LWP_MorePage", "Wallpaper_Item_Click", pkgName, 0L);
        AppInfoUtil.openMarket(activity, pkgName);
    }
}
