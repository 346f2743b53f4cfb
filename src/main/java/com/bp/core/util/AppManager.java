package com.bp.core.util;

/**
 * The launcher's app manager singleton, held by HomeActivity.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }
}
