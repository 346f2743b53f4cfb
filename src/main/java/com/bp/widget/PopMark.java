/*
 * Builds a centred, focusable popup from the shared ask layout with the rate title and button
 * texts, and reports its lifecycle to a PopListener. setListener has to be called before
 * showPopWindow, because showing calls onPopShown and any dismissal calls onPopDismiss. Both
 * buttons close the popup through dimiss, so the listener hears of the dismissal whichever button
 * is pressed.
 */
package com.bp.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.listener.PopListener;
import com.bp.util.AppInfoUtil;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Asks for a rating: Rate opens the market page of the package, Later closes. The listener hears
 * when it shows and when it is dismissed.
 */
public class PopMark {
    private final Activity activity;
    /**
     * Replaced on each showPopWindow; dimiss acts on the latest one and needs a show first.
     */
    private PopupWindow popupWindow;
    private PopListener listener;

    public PopMark(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PopListener listener) {
        this.listener = listener;
    }

    public void showPopWindow(View anchor, final String pkgName) {
        View view = LayoutInflater.from(activity).inflate(R.layout.w_pop_ask, null);
        ((TextView) view.findViewById(R.id.tv_pop_title)).setText(R.string.mark_title);
        TextView ok = view.findViewById(R.id.bt_pop_ok);
        ok.setText(R.string.mark_rate);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppInfoUtil.openMarket(activity, pkgName);
                dimiss();
            }
        });
        view.findViewById(R.id.bt_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimiss();
            }
        });
        // The last argument makes the window focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onPopDismiss();
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // onPopShown runs only after showAtLocation has returned.
        listener.onPopShown();
    }

    public void dimiss() {
        popupWindow.dismiss();
    }
}
