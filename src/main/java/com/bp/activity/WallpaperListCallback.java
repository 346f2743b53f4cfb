/*
 * Takes the list loaded by WallpaperLoader and reorders it so installed wallpapers come first.
 * Installed ones whose status is 1 are marked as downloaded, and the result goes to the activity;
 * an empty result shows a network error toast instead.
 */
package com.bp.activity;

import com.bp.BpApplication;
import com.bp.data.WallpaperLoader;
import com.bp.model.WallpaperModel;
import com.bp.util.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

class WallpaperListCallback implements WallpaperLoader.Callback {
    final ActMainActivity activity;

    WallpaperListCallback(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<WallpaperModel> wallpaperModels) {
        List<WallpaperModel> tmpModels = new ArrayList<>();
        if (wallpaperModels != null && wallpaperModels.size() > 0) {
            for (int i = 0; i < wallpaperModels.size(); i++) {
                WallpaperModel model = wallpaperModels.get(i);
                // Installed wallpapers go to the front of the list
                if (model != null
                        && AppInfoUtil.getInstalledPackages(BpApplication.getAppContext()).contains(model.pkgName)) {
                    // Status is checked only for installed packages; the others are never marked.
                    if (AppInfoUtil.getStatus(model) == 1) {
                        activity.wallpaperManager.markDownloaded(model);
                    }
                    // Inserting at index 0 reverses installed entries: input [A installed, X, B
                    // installed] becomes [B, A, X].
                    tmpModels.add(0, model);
                } else {
                    // Null entries fall into this branch and stay in the list.
                    tmpModels.add(model);
                }
            }
        }
        // A null or empty input gives an empty tmpModels, which shows the toast and leaves the
        // activity's current list as it was.
        if (tmpModels.size() < 1) {
            activity.showToast("Network Error !");
        } else {
            activity.setWallpaperList(tmpModels);
        }
    }

    @Override
    public void onFailed() {
    }
}
