// Stand-in for Aspsine's SwipeToLoadLayout (JitPack only, not reachable here).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
