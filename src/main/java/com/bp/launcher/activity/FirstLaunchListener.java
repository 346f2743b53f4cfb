package com.bp.launcher.activity;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.bp.BpApplication;
import com.bp.launcher.widget.FirstLaunchDialog;

/**
 * The first-launch dialog's "set as default" button.
 */
class FirstLaunchListener implements FirstLaunchDialog.OnSetDefaultListener {
    final HomeActivity activity;

    FirstLaunchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetDefault() {
        setDefaultLauncher(activity);
    }

    /**
     * Opens the system's home chooser. launcherSet keeps BpApplication from ending the app while
     * the launcher is stopped behind it; onResume clears it.
     */
    static void setDefaultLauncher(HomeActivity activity) {
        BpApplication.launcherSet = true;
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new Intent(Settings.ACTION_HOME_SETTINGS)
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(intent);
    }
}
