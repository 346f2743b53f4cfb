/*
 * Shows the same ask layout as PopMark, with the launcher title and Go text, centred over the
 * anchor's window. Go dismisses the popup first and then calls onGoLauncher, so the listener runs
 * with the popup already closed. Cancel only dismisses. No dismiss listener is set, so closing the
 * popup any way other than Go reaches no callback.
 */
package com.bp.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Offers the launcher after a wallpaper was applied: Go hands over to the listener.
 */
public class PopRecommLauncher {
    private final Activity activity;
    private PopupWindow popupWindow;
    /**
     * Must be set before Go is pressed, since the Go click calls it directly.
     */
    private LauncherRecommPopListener listener;

    public interface LauncherRecommPopListener {
        void onGoLauncher();
    }

    public PopRecommLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setListener(LauncherRecommPopListener listener) {
        this.listener = listener;
    }

    public void showPopWindow(View anchor, String pkgName) {
        View view = LayoutInflater.from(activity).inflate(R.layout.w_pop_ask, null);
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(R.string.launcher_title);
        TextView go = view.findViewById(R.id.bt_pop_ok);
        go.setText(R.string.launcher_go);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                listener.onGoLauncher();
            }
        });
        view.findViewById(R.id.bt_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The window is focusable, so back closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
