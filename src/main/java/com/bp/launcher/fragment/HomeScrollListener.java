package com.bp.launcher.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a page's list; load-more comes from the pull-up of swipeToLoadLayout, so scrolling
 * asks for nothing here.
 */
class HomeScrollListener extends RecyclerView.OnScrollListener {
    final RefreshBaseFragment fragment;

    HomeScrollListener(RefreshBaseFragment fragment) {
        this.fragment = fragment;
    }
}
