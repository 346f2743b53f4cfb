package com.bp.launcher.fragment;

import com.bp.launcher.adapter.WallpaperTabAdapter;
import com.bp.model.WallpaperType;

/**
 * A category tap sends its id as wallpaperType and reloads the grid.
 */
class WallpaperTabClickListener implements WallpaperTabAdapter.OnItemClickListener {
    final HomeFragment fragment;

    WallpaperTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(WallpaperType type) {
        fragment.wallpaperType = type.id;
        fragment.onRefresh();
    }
}
