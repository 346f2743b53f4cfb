/*
 * Launch screen that waits 1.5 seconds on its own handler, then opens one of two main screens
 * picked by a resource flag and finishes itself.
 */
package com.bp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The launch screen: after a short pause it opens the main screen and leaves.
 */
public class ActSplashActivity extends Activity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(new SplashRunnable(this), 1500);
    }

    void goToMain() {
        // R.bool.show_emoji true opens ActMainActivity; false opens the no-emoji screen.
        boolean showEmoji = getResources().getBoolean(R.bool.show_emoji);
        startActivity(new Intent(this, showEmoji ? ActMainActivity.class : ActMainActivityNoEmoji.class));
        finish();
    }
}
