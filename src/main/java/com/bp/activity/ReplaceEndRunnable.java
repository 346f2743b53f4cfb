/*
 * The inner step, posted on uiHandler, marks the surface visible and then starts at most one
 * waiting DownloadTask, taking tasks in queue order.
 */
package com.bp.activity;

import java.io.File;

/**
 * 100 ms after the scene is up: shows the surface, then starts the next queued download, skipping
 * the one whose scene is showing.
 */
class ReplaceEndRunnable implements Runnable {
    private final ActMainActivity activity;

    ReplaceEndRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.surfaceVisible = true;
                activity.setSurfaceVisible(true);
                if (activity.downloadTasks.size() > 0) {
                    DownloadTask task = activity.downloadTasks.remove(0);
                    // For example, task.path /d/ab gives /d/ab/lwp/, the form LoadingTaskRunnable
                    // loads, so a matching currentShowPath means this scene already shows and the
                    // task is dropped.
                    if (activity.currentShowPath.equals(task.path + File.separator + "lwp" + File.separator)) {
                        task = null;
                    }
                    // Only one task is skipped; the next one in line starts instead.
                    if (task == null && activity.downloadTasks.size() > 0) {
                        task = activity.downloadTasks.remove(0);
                    }
                    if (task != null) {
                        task.start();
                    }
                }
            }
        }, 100);
    }
}
