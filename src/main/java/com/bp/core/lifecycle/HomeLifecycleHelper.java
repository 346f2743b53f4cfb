/*
 * Sends one analytics event per launcher lifecycle callback, under the category "LWP_Launcher"
 * with the activity's simple class name as the label. Events are dropped while enabled is false.
 */
package com.bp.core.lifecycle;

import com.bp.launcher.activity.HomeActivity;
import com.bp.util.Analytics;

/**
 * Reports the launcher's lifecycle to analytics while enabled; HomeActivity turns it off for the
 * first launch.
 */
public class HomeLifecycleHelper {
    /**
     * Checked on each call, so turning it off silences later events without unregistering
     * anything.
     */
    public boolean enabled = true;
    private final HomeActivity activity;

    public HomeLifecycleHelper(HomeActivity activity) {
        this.activity = activity;
    }

    private void log(String action) {
        if (enabled) {
            Analytics.logEvent("LWP_Launcher", action, activity.getClass().getSimpleName(), 0L);
        }
    }

    public void onCreate() {
        log("Launcher_Create");
    }

    public void onSetup() {
        log("Launcher_Setup");
    }

    public void onStart() {
        log("Launcher_Start");
    }

    public void onResume() {
        log("Launcher_Resume");
    }

    public void onPause() {
        log("Launcher_Pause");
    }

    public void onDestroy() {
        log("Launcher_Destroy");
    }
}
