/*
 * A tap on a resource in HomeFragment's grid passes that resource to the fragment, which opens
 * ResDetailActivity with it as the parameter.
 */
package com.bp.launcher.fragment;

import com.bp.launcher.activity.ResDetailActivity;
import com.bp.launcher.adapter.RVAdapter;
import com.bp.model.ResMode;

/**
 * A grid tap opens the resource's detail screen.
 */
class ResItemClickListener implements RVAdapter.OnItemClickListener<ResMode> {
    final HomeFragment fragment;

    ResItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ResMode resMode) {
        fragment.startActivityWithParam(ResDetailActivity.class, resMode);
    }
}
