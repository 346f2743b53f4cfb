/*
 * Handles the launcher choice in the recommendation popup of the no-emoji screen: it logs the
 * click, opens LoadActivity with the hasWallpaper flag given at construction, and finishes the
 * screen.
 */
package com.bp.activity;

import android.content.Intent;

import com.bp.launcher.activity.LoadActivity;
import com.bp.util.Analytics;
import com.bp.widget.PopRecommLauncher;

class RecommLauncherListener implements PopRecommLauncher.LauncherRecommPopListener {
    private final ActMainActivityNoEmoji activity;
    private final boolean hasWallpaper;

    RecommLauncherListener(ActMainActivityNoEmoji activity, boolean hasWallpaper) {
        this.activity = activity;
        this.hasWallpaper = hasWallpaper;
    }

    @Override
    public void onGoLauncher() {
        Analytics.logEvent("LWP_MainPage", "Wp_To_Launhcer", null, 0L);
        Intent intent = new Intent(activity, LoadActivity.class);
        intent.putExtra("hasWallpaper", hasWallpaper);
        activity.startActivity(intent);
        // Finishing removes this screen, so Back from the launcher does not return here.
        activity.finish();
    }
}
