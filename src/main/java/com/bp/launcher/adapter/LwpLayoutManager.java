package com.bp.launcher.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the wallpaper tabs.
 */
public class LwpLayoutManager extends GridLayoutManager {
    public LwpLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
