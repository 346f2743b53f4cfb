/*
 * Builds a new list from the loaded models. Those whose package is installed move to the front,
 * and installed ones whose status is 1 are also marked as downloaded in the repository.
 */
package com.bp.activity;

import com.bp.BpApplication;
import com.bp.data.WallpaperLoader;
import com.bp.model.WallpaperModel;
import com.bp.util.AppInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts installed wallpapers first and hands the list to the no-emoji screen; an empty result only
 * shows a toast.
 */
class WallpaperListener implements WallpaperLoader.Callback {
    final ActMainActivityNoEmoji activity;

    WallpaperListener(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<WallpaperModel> wallpaperModels) {
        List<WallpaperModel> tmpModels = new ArrayList<>();
        if (wallpaperModels != null) {
            List<String> installed = AppInfoUtil.getInstalledPackages(BpApplication.getAppContext());
            for (WallpaperModel model : wallpaperModels) {
                // A null model fails this test and is appended at the end.
                if (model != null && installed.contains(model.pkgName)) {
                    if (AppInfoUtil.getStatus(model) == 1) {
                        activity.wallpaperRepository.markDownloaded(model);
                    }
                    // Adding at index 0 reverses the installed items: input A, X, B with A and B
                    // installed gives B, A, X.
                    tmpModels.add(0, model);
                } else {
                    tmpModels.add(model);
                }
            }
        }
        // The list is empty when the input is null or has no items.
        if (tmpModels.isEmpty()) {
            activity.showToast("Network Error !");
        } else {
            activity.setWallpaperList(tmpModels);
        }
    }

    @Override
    public void onFailed() {
    }
}
