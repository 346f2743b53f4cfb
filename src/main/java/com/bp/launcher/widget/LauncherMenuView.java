/*
 * Inflates a menu layout into a full-width, focusable PopupWindow shown at the bottom of the
 * parent's window, and wires each id in ROWS to this class's onClick. A tap dismisses the popup
 * before it forwards the tapped view's id, so the menu is already closed when the listener runs.
 * setListener must be called before any row can be tapped.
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
 * The launcher menu: one row each for wallpapers, themes, widgets, clean and set default. A tap
 * closes the menu and hands the row's id to the listener.
 */
public class LauncherMenuView implements View.OnClickListener {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int id);
    }

    /**
     * Each id must exist in the inflated layout, or findViewById returns null and the constructor
     * fails; the listener receives these same ids.
     */
    private static final int[] ROWS = {R.id.menu_wallpaper, R.id.menu_theme, R.id.menu_widget, R.id.menu_clean, R.id.menu_default};

    private final PopupWindow popupWindow;

    private OnMenuItemClickListener listener;

    public LauncherMenuView(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_launcher_menu, null, false);
        for (int id : ROWS) {
            view.findViewById(id).setOnClickListener(this);
        }
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        listener.onMenuItemClick(view.getId());
    }
}
