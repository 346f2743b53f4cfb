package com.bp.launcher.activity;

import com.bp.core.util.AppDataStore;

/**
 * When the workspace is loaded, builds the desktop and dock and hides the loading view.
 */
class DesktopLoadCallback implements AppDataStore.LoadListener {
    final HomeActivity activity;

    DesktopLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDesktopLoaded() {
        activity.getDesktop().initDesktop();
        activity.getDock().initDock();
        activity.hideLoading();
    }
}
