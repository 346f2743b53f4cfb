/*
 * Sets item offsets for a two-span grid: every cell gets the gap above it, the outer side of each
 * column gets the edge margin, and the two neighbouring cells each give half the gap. Both sizes
 * are turned from dp into pixels once, in the constructor.
 */
package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DensityUtils;

/**
 * Spacing of the two-column wallpaper grid, in dp: edge at the outer sides, gap between the
 * cells.
 */
public class DividerWallpaperCategoryDecoration extends RecyclerView.ItemDecoration {
    private final int edge;
    private final int gap;

    public DividerWallpaperCategoryDecoration(int edge, int gap) {
        this.edge = DensityUtils.dpToPx(edge);
        this.gap = DensityUtils.dpToPx(gap);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast needs the RecyclerView to use a GridLayoutManager.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        outRect.top = gap;
        if (params.getSpanIndex() == 0) {
            outRect.left = edge;
            // With gap 8px the left cell leaves 4 on its right and the right cell 4 on its left,
            // so they add up to one 8px gap.
            outRect.right = gap / 2;
        } else {
            outRect.left = gap / 2;
            outRect.right = edge;
        }
    }
}
