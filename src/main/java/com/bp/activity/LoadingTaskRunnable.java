package com.bp.activity;

import com.bp.coc.extra.NativeCallbackCenter;

import java.io.File;

/**
 * Asks the engine for the scene in dir/lwp/, the path form that onReplaceEnd compares.
 */
class LoadingTaskRunnable implements Runnable {
    private final ActMainActivity activity;
    private final String dir;

    LoadingTaskRunnable(ActMainActivity activity, String dir) {
        this.activity = activity;
        this.dir = dir;
    }

    @Override
    public void run() {
        NativeCallbackCenter.onReloadSceneByResDir(activity, dir + File.separator + "lwp" + File.separator, true, activity);
    }
}
