package com.bp.launcher.activity;

/**
 * The boost dialog is gone: the bars get back their colour, as after the clean dialog.
 */
class BoostDismissListener extends CleanDismissListener {

    BoostDismissListener(HomeActivity activity) {
        super(activity);
    }
}
