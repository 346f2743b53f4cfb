package com.bp.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.util.DensityUtils;

/**
 * Spacing of a vertical list, in dp: margin at both sides, divider below each row.
 */
public class DividerLinerDecoration extends RecyclerView.ItemDecoration {
    private final int margin;
    private final int divider;

    public DividerLinerDecoration(int margin, int divider) {
        this.margin = DensityUtils.dpToPx(margin);
        this.divider = DensityUtils.dpToPx(divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, 0, margin, divider);
    }
}
