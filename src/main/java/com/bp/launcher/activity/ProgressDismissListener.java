package com.bp.launcher.activity;

import android.widget.PopupWindow;

import com.bp.clean.manager.CleanupManager;
import com.bp.core.util.AppStateChecker;
import com.bp.g.provider.AppComponents;

/**
 * The scan has ended: the bars get their desktop colour back (a banner scan never changed them),
 * then the junk found is offered for cleaning, or else the memory found for a boost.
 */
class ProgressDismissListener implements PopupWindow.OnDismissListener {
    final HomeActivity activity;

    ProgressDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (!activity.fromBanner) {
            AppStateChecker.setStatusBarColor(activity, AppComponents.getLauncherSettings().getDesktopBarColor());
            AppStateChecker.setNavigationBarColor(activity, AppComponents.getLauncherSettings().getDesktopBarColor());
        }
        if (CleanupManager.junkSize > 0) {
            activity.showCleanDialog(CleanupManager.junkSize);
        } else {
            activity.showBoostDialog(CleanupManager.memorySize);
        }
    }
}
