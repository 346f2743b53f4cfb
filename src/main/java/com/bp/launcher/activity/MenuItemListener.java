/*
 * Turns the menu row's id into an action: opening a wallpaper screen, calling a HomeActivity
 * handler, or opening the home chooser. Ids that match no branch are ignored.
 */
package com.bp.launcher.activity;

import android.os.Bundle;

import com.bp.activity.ActMainActivity;
import com.bp.activity.ActMainActivityNoEmoji;
import com.bp.launcher.widget.LauncherMenuView;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The launcher menu's rows.
 */
class MenuItemListener implements LauncherMenuView.OnMenuItemClickListener {
    final HomeActivity activity;

    MenuItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int id) {
        if (id == R.id.menu_wallpaper) {
            // fromLauncher keeps the wallpaper screen's own popups away.
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLauncher", true);
            // The show_emoji resource chooses between the wallpaper screen with emojis and the one
            // without.
            activity.openActivityWithBundle(activity.getResources().getBoolean(R.bool.show_emoji)
                    ? ActMainActivity.class : ActMainActivityNoEmoji.class, bundle);
        } else if (id == R.id.menu_theme) {
            activity.onThemeClicked();
        } else if (id == R.id.menu_widget) {
            activity.onWidgetClicked();
        } else if (id == R.id.menu_clean) {
            activity.showDialog(true, false);
        } else if (id == R.id.menu_default) {
            // Goes through the same home-chooser path as the first-launch dialog's button.
            FirstLaunchListener.setDefaultLauncher(activity);
        }
    }
}
