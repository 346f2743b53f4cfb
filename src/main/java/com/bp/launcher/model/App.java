/*
 * Holds the package, class, label and icon of one launchable activity, all read once when the
 * object is built. getComponentName rebuilds from them the name used to start the activity.
 */
package com.bp.launcher.model;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed launchable activity, as the package manager lists it.
 */
public class App {
    public String _packageName;
    public String _className;
    public String _label;
    public Drawable _icon;

    public App(PackageManager pm, ResolveInfo info) {
        _packageName = info.activityInfo.packageName;
        _className = info.activityInfo.name;
        // loadLabel returns a CharSequence, and String.valueOf turns it into a plain String.
        _label = String.valueOf(info.loadLabel(pm));
        _icon = info.loadIcon(pm);
    }

    public ComponentName getComponentName() {
        return new ComponentName(_packageName, _className);
    }
}
