package com.bp.launcher.fragment;

/**
 * The same listener, on the icon page.
 */
class IconScrollListener extends HomeScrollListener {
    IconScrollListener(IconFragment fragment) {
        super(fragment);
    }
}
