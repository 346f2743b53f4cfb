/*
 * Builds the banner view once and adds it to the activity's root frame, hidden. open and close
 * only switch its visibility, so the same view and its loaded image stay in place between
 * showings. A tap goes to the model's click URL when it has one, and to the market page of its
 * package otherwise.
 */
package com.bp.launcher.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.launcher.model.BannerRecommModel;
import com.bp.util.AppInfoUtil;
import com.bp.util.ImageLoader;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The recommendation banner over the desktop's banner page, shown by openBanner and hidden by
 * closeBanner. Its button opens the click URL, or else the market page of the package.
 */
class BannerController implements View.OnClickListener {
    final HomeActivity activity;

    final BannerRecommModel model;

    final View bannerView;

    BannerController(HomeActivity activity, BannerRecommModel model) {
        this.activity = activity;
        this.model = model;
        // Passing the root frame with attachToRoot false gives the view that frame's layout
        // params; the view is added by hand below.
        bannerView = LayoutInflater.from(activity).inflate(R.layout.view_banner, activity.getRootFrame(), false);
        ((TextView) bannerView.findViewById(R.id.tv_banner_title)).setText(model.title);
        ImageLoader.loadImage((ImageView) bannerView.findViewById(R.id.iv_banner), model.previewPath);
        Button actionView = bannerView.findViewById(R.id.btn_banner_action);
        actionView.setText(model.action);
        actionView.setOnClickListener(this);
        // Starts hidden, so it appears only when open is called.
        bannerView.setVisibility(View.GONE);
        activity.getRootFrame().addView(bannerView);
    }

    void open() {
        bannerView.setVisibility(View.VISIBLE);
    }

    void close() {
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats null and "" the same, so either one falls back to the market
        // page.
        if (!TextUtils.isEmpty(model.clickUrl)) {
            activity.openUrl(model.clickUrl);
        } else {
            AppInfoUtil.openMarket(activity, model.pkgName);
        }
    }
}
