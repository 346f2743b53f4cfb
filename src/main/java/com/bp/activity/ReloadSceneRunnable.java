/*
 * Asks NativeCallbackCenter to reload the live-wallpaper scene from the lwp subfolder of a
 * resource directory. The activity is passed twice, together with true.
 */
package com.bp.activity;

import com.bp.coc.extra.NativeCallbackCenter;

import java.io.File;

class ReloadSceneRunnable implements Runnable {
    private final ActMainActivityNoEmoji activity;
    private final String resDir;

    ReloadSceneRunnable(ActMainActivityNoEmoji activity, String resDir) {
        this.activity = activity;
        this.resDir = resDir;
    }

    @Override
    public void run() {
        // Example: resDir /x/y gives /x/y/lwp/ with a trailing separator. ProcessNextTaskRunnable
        // builds the same form when it compares a task with currentShowPath.
        String path = resDir
                + File.separator + "lwp"
                + File.separator;
        NativeCallbackCenter.onReloadSceneByResDir(activity,
                path, true, activity);
    }
}
