/*
 * Wraps an inflated layout in a PopupWindow shown centred over a parent view, with both buttons
 * routed to this class's onClick. Either button closes the popup. Only the set-default button then
 * calls OnSetDefaultListener, so setListener must be called before that button can be tapped.
 */
package com.bp.launcher.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Shown on the launcher's first start: offers to make it the default home app.
 */
public class FirstLaunchDialog implements View.OnClickListener {

    public interface OnSetDefaultListener {
        void onSetDefault();
    }

    private final PopupWindow popupWindow;

    private OnSetDefaultListener listener;

    public FirstLaunchDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_first_launch, null, false);
        view.findViewById(R.id.btn_set_default).setOnClickListener(this);
        view.findViewById(R.id.btn_later).setOnClickListener(this);
        // The final true makes the popup focusable, so it takes focus and key input while it is
        // shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setListener(OnSetDefaultListener listener) {
        this.listener = listener;
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        if (view.getId() == R.id.btn_set_default) {
            listener.onSetDefault();
        }
    }
}
