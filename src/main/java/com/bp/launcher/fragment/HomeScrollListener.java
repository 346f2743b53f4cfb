package com.bp.launcher.fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stopping at the end of the list after a downward scroll asks for more, which the page's
 * onLoadMore closes at once.
 */
class HomeScrollListener extends RecyclerView.OnScrollListener {
    final RefreshBaseFragment fragment;
    private boolean scrolledDown;

    HomeScrollListener(RefreshBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrolledDown = dy > 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledDown && !recyclerView.canScrollVertically(1)) {
            fragment.swipeToLoadLayout.setLoadingMore(true);
        }
    }
}
