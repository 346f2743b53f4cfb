package com.bp.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the page the list comes to rest on after each scroll, the same page included.
 */
public class PageSnapHelper extends SnapHelper {

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                View snapView = findSnapView(view.getLayoutManager());
                if (newState == RecyclerView.SCROLL_STATE_IDLE && snapView != null) {
                    listener.onPageSelected(view.getChildAdapterPosition(snapView));
                }
            }
        });
    }
}
