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
     * The clicked item's value is opened as a market package and also logged as the event label.
     */
    @Override
    public void setValue(String url) {
        Analytics.logEvent("LWP_MorePage", "Wallpaper_Item_Click", url, 0L);
        AppInfoUtil.openMarket(activity, url);
    }
}
