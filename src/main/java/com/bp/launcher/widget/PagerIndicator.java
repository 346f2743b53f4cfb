/*
 * Draws one marker per page of the attached ViewPager in a centred row, white for the current page
 * and grey for the rest. setPager subscribes to page selection so each change redraws, and setMode
 * switches between dots and bar segments. Nothing is drawn before a pager with an adapter is set,
 * or while the adapter is empty.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows a pager's pages: mode 0 draws a dot per page, any other mode a bar with the current page's
 * segment.
 */
public class PagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int mode;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
        // Only a selection change triggers a redraw; a change in the adapter's page count on its
        // own does not.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float size = getHeight() / 2f;
        // Each marker takes three times half the height unless the width runs short. With height
        // 20, width 300 and 4 pages, size is 10 and step is min(30, 75) = 30, so the row is 120
        // wide and starts at (300 - 120) / 2 = 90.
        float step = Math.min(size * 3, (float) getWidth() / count);
        float left = (getWidth() - step * count) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == pager.getCurrentItem() ? Color.WHITE : Color.GRAY);
            if (mode == 0) {
                canvas.drawCircle(left + step * (i + 0.5f), getHeight() / 2f, size / 2f, paint);
            } else {
                canvas.drawRect(left + step * i, size * 0.75f, left + step * (i + 1), size * 1.25f, paint);
            }
        }
    }
}
