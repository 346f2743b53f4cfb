package com.bp.launcher.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Every resource of the grid takes one of its two columns.
 */
class ResSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HomeFragment fragment;

    ResSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
