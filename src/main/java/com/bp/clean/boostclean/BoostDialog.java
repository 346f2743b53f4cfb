package com.bp.clean.boostclean;

import android.app.Activity;

import com.bp.clean.manager.CleanupManager;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Shows the memory held by the background apps found by the scan; its button stops them.
 */
public class BoostDialog extends CleanDialog {

    public BoostDialog(Activity activity, long size) {
        super(activity, size, R.string.boost_found, R.string.boost, R.string.boost_done);
    }

    @Override
    long work() {
        return CleanupManager.boost();
    }
}
