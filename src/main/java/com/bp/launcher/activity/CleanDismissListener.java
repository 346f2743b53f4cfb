package com.bp.launcher.activity;

import android.widget.PopupWindow;

import com.bp.core.util.AppStateChecker;
import com.bp.g.provider.AppComponents;

/**
 * The clean dialog is gone: the bars get back the desktop colour that it had dimmed.
 */
class CleanDismissListener implements PopupWindow.OnDismissListener {
    final HomeActivity activity;

    CleanDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        AppStateChecker.setStatusBarColor(activity, AppComponents.getLauncherSettings().getDesktopBarColor());
        AppStateChecker.setNavigationBarColor(activity, AppComponents.getLauncherSettings().getDesktopBarColor());
    }
}
