package com.bp.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The way into the launcher from the wallpaper screen: opens HomeActivity, handing on whether a
 * wallpaper was set, and closes.
 */
public class LoadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("hasWallpaper", getIntent().getBooleanExtra("hasWallpaper", false));
        startActivity(intent);
        finish();
    }
}
