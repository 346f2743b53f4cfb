package com.bp.launcher.fragment;

import android.view.View;

import com.bp.BpApplication;
import com.bp.util.NetworkUtils;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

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
        if (!NetworkUtils.isNetworkAvailable(BpApplication.getAppContext())) {
            fragment.showError(R.string.network_unavailable);
        }
    }
}
