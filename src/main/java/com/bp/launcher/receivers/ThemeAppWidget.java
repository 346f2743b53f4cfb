/*
 * Home-screen widget whose tap opens the theme list. onUpdate wires each widget's image to a
 * broadcast back to this provider with the THEME action. onReceive turns that broadcast into a
 * new-task start of ThemeListActivity.
 */
package com.bp.launcher.receivers;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.bp.launcher.activity.ThemeListActivity;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

public class ThemeAppWidget extends AppWidgetProvider {

    static void refreshWidget(Context    context,
                              AppWidgetManager appWidgetManager,
                              int appWidgetId) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.theme_app_widget);
        // The view id doubles as the request code. FLAG_UPDATE_CURRENT lets every widget instance
        // share one PendingIntent.
        PendingIntent pIntent = PendingIntent.getBroadcast(context,
                R.id.appwidget_iv, new Intent(context, ThemeAppWidget.class).setAction("com.bp.launcher.action.THEME"),PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.appwidget_iv, pIntent);

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling the superclass keeps the standard update, enable and disable dispatch working
        // before the custom action is checked.
        super.onReceive(context, intent);

        if ("com.bp.launcher.action.THEME".equals(intent.getAction())) {
            Intent home = new Intent(context, ThemeListActivity.class);
            // NEW_TASK is required because the activity is started from a receiver context, not
            // from an activity.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(home);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        // 为每个Widget单独设定事件处理
        for (int wid : appWidgetIds) {
            refreshWidget(context, appWidgetManager, wid);
        }
    }
    @Override
    public void onEnabled(Context context) {
    }


    @Override
    public void onDisabled(Context context) {
    }
}
