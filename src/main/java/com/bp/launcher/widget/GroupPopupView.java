/*
 * A FrameLayout that hosts popup content. dismissPopup removes every child and sets GONE, so the
 * emptied layer takes no space until it is made visible again.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The folder popup layer.
 */
public class GroupPopupView extends FrameLayout {

    public GroupPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dismissPopup() {
        removeAllViews();
        setVisibility(GONE);
    }
}
