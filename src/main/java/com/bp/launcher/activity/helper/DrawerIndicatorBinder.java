/*
 * Connects the app drawer to a page indicator: bind sets the indicator to mode 0 and hands it to
 * the drawer controller.
 */
package com.bp.launcher.activity.helper;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.widget.AppDrawerController;
import com.bp.launcher.widget.PagerIndicator;

/**
 * Links the drawer's pages to their indicator.
 */
public class DrawerIndicatorBinder {
    private final PagerIndicator indicator;

    /**
     * The HomeActivity argument is not kept; only the indicator is stored for bind.
     */
    public DrawerIndicatorBinder(HomeActivity home, PagerIndicator indicator) {
        this.indicator = indicator;
    }

    public void bind(AppDrawerController controller) {
        indicator.setMode(0);
        controller.setIndicator(indicator);
    }
}
