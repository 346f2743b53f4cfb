/*
 * Saves the four ticked desktop options back into LauncherSettings, then marks the window for
 * recreation and reapplies the theme at once.
 */
package com.bp.launcher.activity.helper;

import android.content.DialogInterface;

import com.bp.core.util.LauncherSettings;
import com.bp.launcher.activity.HomeActivity;

class MenuOkListener implements DialogInterface.OnClickListener {
    private final HomeActivity home;
    private final LauncherSettings settings;
    private final boolean[] checked;

    MenuOkListener(HomeActivity home, LauncherSettings settings, boolean[] checked) {
        this.home = home;
        this.settings = settings;
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the dock, 1 the search bar, 2 the indicator and 3 fullscreen, in the order
        // MenuDialog filled the array.
        settings.setDockEnabled(checked[0]);
        settings.setSearchBarEnabled(checked[1]);
        settings.setIndicatorEnabled(checked[2]);
        settings.setFullscreen(checked[3]);
        // applyTheme never clears fullscreen; the next resume recreates the window.
        settings.setRecreateRequired(true);
        home.applyTheme();
    }
}
