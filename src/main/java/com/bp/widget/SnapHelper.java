package com.bp.widget;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a horizontal list one page at a time and reports the page it comes to rest on.
 */
public abstract class SnapHelper extends PagerSnapHelper {
    OnPageChangeListener listener;

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public void setListener(OnPageChangeListener listener) {
        this.listener = listener;
    }
}
