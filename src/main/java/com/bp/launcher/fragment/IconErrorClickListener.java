package com.bp.launcher.fragment;

/**
 * The same retry, on the icon page.
 */
class IconErrorClickListener extends HomeErrorClickListener {
    IconErrorClickListener(IconFragment fragment) {
        super(fragment);
    }
}
