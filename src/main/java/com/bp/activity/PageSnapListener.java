package com.bp.activity;

import com.bp.model.WallpaperModel;
import com.bp.widget.SnapHelper;

/**
 * The carousel came to rest on a page: hides the previous live preview and selects that item.
 */
class PageSnapListener implements SnapHelper.OnPageChangeListener {
    private final ActMainActivity activity;

    PageSnapListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.lastIndex = activity.currentIndex;
        activity.currentIndex = position;
        WallpaperModel model = activity.wallpaperList.get(position);
        activity.lockText.setText(model.wallpaperType == 0 ? "the wallpaper for 3 days" : "the live wallpaper for 3 days");
        activity.resetDynamicState();
        activity.showSelectedWallpaper();
    }
}
