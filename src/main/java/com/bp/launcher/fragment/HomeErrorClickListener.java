package com.bp.launcher.fragment;

import android.view.View;

/**
 * A tap on the error message loads again; still offline, the message comes back.
 */
class HomeErrorClickListener implements View.OnClickListener {
    final RefreshBaseFragment fragment;

    HomeErrorClickListener(RefreshBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }
}
