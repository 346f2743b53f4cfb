/*
 * Handles the two buttons of the exit recommendation dialog on the main activity. Cancel ends the
 * process; download logs a click and opens the recommended package in the market.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.bp.util.Analytics;
import com.bp.util.AppInfoUtil;
import com.bp.widget.ExitRecomDialog;

class ExitRecommListener implements ExitRecomDialog.PopListener {
    private final ActMainActivity activity;
    private final RecommdModel recommend;

    ExitRecommListener(ActMainActivity activity, RecommdModel recommend) {
        this.activity = activity;
        this.recommend = recommend;
    }

    @Override
    public void onCancelClick() {
        // System.exit(0) ends the whole process, not just this activity.
        System.exit(0);
    }

    @Override
    public void onDownloadClick() {
        // With a null recommendation the download button does nothing and logs no event. The event
        // label is this app's own package name, not the recommended one.
        if (recommend != null) {
            Analytics.logEvent("LWP_MainPage", "ExitRecomClick", activity.getPackageName(), 0L);
            AppInfoUtil.openMarket(activity, recommend.pkgName);
        }
    }
}
