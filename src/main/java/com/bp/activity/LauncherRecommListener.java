/*
 * Handles the launcher recommendation popup. Going to the launcher logs an event, starts
 * LoadActivity and finishes the main activity.
 */
package com.bp.activity;

import android.content.Intent;

import com.bp.launcher.activity.LoadActivity;
import com.bp.util.Analytics;
import com.bp.widget.PopRecommLauncher;

class LauncherRecommListener implements PopRecommLauncher.LauncherRecommPopListener {
    private final ActMainActivity activity;
    private final boolean hasWallpaper;

    LauncherRecommListener(ActMainActivity activity, boolean hasWallpaper) {
        this.activity = activity;
        this.hasWallpaper = hasWallpaper;
    }

    @Override
    public void onGoLauncher() {
        Analytics.logEvent("LWP_MainPage", "Wp_To_Launhcer", null, 0L);
        Intent intent = new Intent(activity, LoadActivity.class);
        // The flag captured when this listener was built is forwarded under the key hasWallpaper.
        intent.putExtra("hasWallpaper", hasWallpaper);
        activity.startActivity(intent);
        // finish() after startActivity takes the main activity off the back stack, so pressing
        // back in LoadActivity does not come back here.
        activity.finish();
    }
}
