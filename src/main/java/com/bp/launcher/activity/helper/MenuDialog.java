/*
 * Shows the desktop settings as a multi-choice dialog. The four flags are read from
 * LauncherSettings into one array, which gives the initial ticks, is updated by MenuCheckListener
 * on each tap and is written back by MenuOkListener on OK. Cancel drops the array, so nothing
 * changes.
 */
package com.bp.launcher.activity.helper;

import android.app.AlertDialog;

import com.bp.core.util.LauncherSettings;
import com.bp.g.provider.AppComponents;
import com.bp.launcher.activity.HomeActivity;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The desktop settings: dock, search bar, page indicator and fullscreen, applied on OK.
 */
public class MenuDialog {
    private final HomeActivity home;

    public MenuDialog(HomeActivity home) {
        this.home = home;
    }

    public void show() {
        final LauncherSettings settings = AppComponents.getLauncherSettings();
        // Order matters: indices 0 to 3 must line up with the rows of home_menu_settings and with
        // the indices MenuOkListener reads.
        final boolean[] checked = {settings.isDockEnabled(), settings.isSearchBarEnabled(),
                settings.isIndicatorEnabled(), settings.isFullscreen()};
        new AlertDialog.Builder(home)
                .setTitle(R.string.home_menu)
                .setMultiChoiceItems(R.array.home_menu_settings, checked, new MenuCheckListener(checked))
                .setPositiveButton(android.R.string.ok, new MenuOkListener(home, settings, checked))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
