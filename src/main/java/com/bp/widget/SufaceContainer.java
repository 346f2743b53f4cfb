/*
 * Adds no behaviour to FrameLayout; only the constructor used by layout inflation is provided.
 */
package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the engine's GL view.
 */
public class SufaceContainer extends FrameLayout {
    public SufaceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
