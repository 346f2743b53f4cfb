package com.bp.res;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Styleable attribute arrays of the app's own views; the views read them by index.
 */
public class ViewAttrs {
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
}
