// Stand-in for Aspsine's SwipeToLoadLayout (JitPack only, not reachable here).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
