/*
 * A ViewPager that can ignore touch. While the flag is set, it neither intercepts nor handles
 * touch events, so the user cannot swipe between pages; setCurrentItem still changes pages from
 * code.
 */
package com.bp.launcher.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose swiping can be switched off.
 */
public class CanStopScrollViewPager extends ViewPager {
    private boolean stopScroll;

    public CanStopScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStopSccroll(boolean stopScroll) {
        this.stopScroll = stopScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while swiping is off leaves the touch to the child views.
        return !stopScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !stopScroll && super.onTouchEvent(ev);
    }
}
