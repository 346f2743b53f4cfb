package com.bp.launcher.fragment;

import android.content.Intent;

import com.bp.launcher.adapter.IconListAdapter;
import com.bp.launcher.model.IconModel;

/**
 * A tap picks the icon pack: HomeActivity's IconChangeReceiver hears "action_icon_change", and
 * the list closes back to the desktop.
 */
class IconItemClickListener implements IconListAdapter.OnItemClickListener<IconModel> {
    final IconFragment fragment;

    IconItemClickListener(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(IconModel iconModel) {
        Intent intent = new Intent("action_icon_change");
        intent.putExtra("param_name", iconModel);
        fragment.getActivity().sendBroadcast(intent);
        fragment.getActivity().finish();
    }
}
