package com.bp.launcher.activity;

import com.bp.core.util.LauncherSettings;

/**
 * Shows the default desktop page once the setup pass is over.
 */
class InitialPageRunnable implements Runnable {
    final HomeActivity activity;
    final LauncherSettings settings;

    InitialPageRunnable(HomeActivity activity, LauncherSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void run() {
        activity.getDesktop().setCurrentItem(settings.getDefaultPage());
    }
}
