/*
 * Shows one resource passed in by the starting intent. The title and preview come from the ResMode
 * read in onCreate, and Get opens the store page for its package name, so onCreate must run before
 * any click.
 */
package com.bp.launcher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bp.model.ResMode;
import com.bp.util.AppInfoUtil;
import com.bp.util.ImageLoader;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * One resource of the theme list, handed over under "param_name"; Get opens its store page.
 */
public class ResDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private ResMode resMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_detail);
        // The extra is expected to be a parcelled ResMode, and its title, preview path and package
        // name drive the whole screen.
        resMode = getIntent().getParcelableExtra("param_name");
        ((TextView) findViewById(R.id.tv_title)).setText(resMode.title);
        ImageLoader.loadImage((ImageView) findViewById(R.id.iv_preview), resMode.previewPath);
        findViewById(R.id.btn_get).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        AppInfoUtil.openMarket(this, resMode.pkgName);
    }
}
