// Stand-in for the Facebook SDK core: app events are not sent anywhere here.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }
}
