package com.bp.launcher.viewutils;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/**
 * The launcher's host for the widgets placed on the desktop.
 */
public class WidgetHost extends AppWidgetHost {

    public WidgetHost(Context context, int hostId) {
        super(context, hostId);
    }
}
