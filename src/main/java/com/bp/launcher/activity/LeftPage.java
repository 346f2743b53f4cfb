package com.bp.launcher.activity;

import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bp.launcher.fragment.NotifyFragment;

import java.util.Date;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The left page (outer pager index 0): a clock, the menu button and NotifyFragment. The fragment
 * is added without a container and its view is put into fl_notify by run(), because the page is
 * attached only when the outer pager lays it out; a restored fragment is reused the same way.
 */
public class LeftPage implements Runnable, View.OnClickListener {
    private static final String FRAGMENT_TAG = "notify";

    final View root;

    final HomeActivity activity;

    NotifyFragment fragment;

    LeftPage(View root, HomeActivity activity) {
        this.root = root;
        this.activity = activity;
        root.findViewById(R.id.btn_left_menu).setOnClickListener(this);
        updateTime();
        FragmentManager manager = activity.getSupportFragmentManager();
        fragment = (NotifyFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new NotifyFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        // Runs once the page is attached to the window.
        root.post(this);
    }

    @Override
    public void run() {
        View view = fragment.getView();
        if (view != null && view.getParent() == null) {
            ((ViewGroup) root.findViewById(R.id.fl_notify)).addView(view);
        }
    }

    @Override
    public void onClick(View view) {
        activity.showMenuDialog();
    }

    /**
     * Called when the outer pager shows this page: reloads the notify page unless a load is still
     * running; onLoadFinished allows the next one.
     */
    public void refresh() {
        if (activity.refreshEnabled && fragment.getView() != null) {
            activity.refreshEnabled = false;
            fragment.loadData();
        }
    }

    public void onLoadFinished() {
        activity.enableRefresh();
    }

    public void updateTime() {
        Date now = new Date();
        ((TextView) root.findViewById(R.id.tv_left_time)).setText(DateFormat.getTimeFormat(activity).format(now));
        ((TextView) root.findViewById(R.id.tv_left_date)).setText(DateFormat.getLongDateFormat(activity).format(now));
    }
}
