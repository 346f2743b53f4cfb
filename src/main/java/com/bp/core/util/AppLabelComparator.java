/*
 * Orders apps by label, ignoring case, for the sorted app list.
 */
package com.bp.core.util;

import com.bp.launcher.model.App;

import java.util.Comparator;

class AppLabelComparator implements Comparator<App> {

    @Override
    public int compare(App a, App b) {
        return a._label.compareToIgnoreCase(b._label);
    }
}
