package com.bp.launcher.fragment;

/**
 * The same end-of-list load-more, on the icon page.
 */
class IconScrollListener extends HomeScrollListener {
    IconScrollListener(IconFragment fragment) {
        super(fragment);
    }
}
