package com.bp.launcher.fragment;

import android.view.View;

import com.bp.model.WallpaperType;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.Logger;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Fills the shared category list of tab 1 and shows the strip once it holds any category.
 */
class WallpaperTypeCallback extends StringCallback {
    final HomeFragment fragment;

    WallpaperTypeCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseData) {
        List<WallpaperType> list = RefreshBaseFragment.parseList(responseData, new TypeToken<List<WallpaperType>>() {
        }.getType());
        if (list == null) {
            onFailure();
            return;
        }
        HomeFragment.wallpaperTypes.clear();
        HomeFragment.wallpaperTypes.addAll(list);
        // The request leaves in onCreate; the view is made before the answer, so update it here.
        fragment.tabAdapter.notifyDataSetChanged();
        fragment.categoryLayout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure() {
        Logger.error("load wallpaper types failed");
    }
}
