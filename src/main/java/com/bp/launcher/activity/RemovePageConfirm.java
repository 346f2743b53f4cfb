package com.bp.launcher.activity;

import com.bp.launcher.viewutils.DialogRunnable;

/**
 * Removes the current desktop page once the user confirms.
 */
class RemovePageConfirm implements DialogRunnable.ConfirmCallback {
    final HomeActivity activity;

    RemovePageConfirm(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.getDesktop().removeCurrentPage();
    }
}
