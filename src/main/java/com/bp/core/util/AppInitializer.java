/*
 * Stores the context and sets the logger's debug flag from the app's debuggable flag. The static
 * init must be used, because the instance init reads the stored context.
 */
package com.bp.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.bp.util.Logger;

public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
        instance.init();
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    // A debuggable build turns on the debug behaviour.
    public void init() {
        Logger.isDebug = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
