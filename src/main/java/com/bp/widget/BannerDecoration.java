package com.bp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DensityUtils;

/**
 * Adds the same left and right inset to every item and leaves top and bottom at zero. The
 * constructor argument goes through DensityUtils.dpToPx before use.
 */
public class BannerDecoration extends RecyclerView.ItemDecoration {
    private int verticleSize;

    public BannerDecoration(int verticleSize) {
        this.verticleSize = DensityUtils.dpToPx(verticleSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = verticleSize;
        outRect.right = verticleSize;
    }
}
