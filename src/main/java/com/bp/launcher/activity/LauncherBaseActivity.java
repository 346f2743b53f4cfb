/*
 * Base activity for the launcher screens, with helpers to start other activities and one modal
 * loading dialog at a time.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The launcher activities' base: starting activities and a loading overlay.
 */
public abstract class LauncherBaseActivity extends FragmentActivity {
    private ProgressDialog loadingDialog;

    public void openActivity(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    public void openActivityWithBundle(Class activityClass, Bundle bundle) {
        startActivity(new Intent(this, activityClass).putExtras(bundle));
    }

    /**
     * Any dialog already shown is closed first, so at most one exists; it is indeterminate and not
     * cancelable, so Back cannot dismiss it.
     */
    public void showLoading(String message) {
        hideLoading();
        loadingDialog = ProgressDialog.show(this, null, message, true, false);
    }

    /**
     * Does nothing when no dialog is showing, so it can be called more than once.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
