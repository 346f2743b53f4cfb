package com.bp.launcher.activity;

import android.view.View;

/**
 * The notify entry's click: moves the outer pager to the left page (index 0).
 */
class NotifyClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NotifyClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setPage(0);
    }
}
