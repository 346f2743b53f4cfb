/*
 * Shows the dynamic surface and starts the next download task from the activity's queue, skipping
 * one task whose scene is already on screen.
 */
package com.bp.activity;

import java.io.File;

class ProcessNextTaskRunnable implements Runnable {
    private final DelayedTaskRunnable holder;

    ProcessNextTaskRunnable(DelayedTaskRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.dynamicShowing = true;
        holder.activity.setSurfaceVisible(true);
        if (holder.activity.downloadTasks.size() > 0) {
            // Tasks are removed from the head of downloadTasks, so the queue is used in order and
            // each task is taken at most once.
            DownloadTask task = (DownloadTask) holder.activity.downloadTasks.remove(0);
            // Skip the task whose scene is already being shown
            if (holder.activity.currentShowPath.equals(task.path
                    + File.separator + "lwp"
                    + File.separator)) {
                // Only one skip is done: the task that follows is started even if it also matches
                // the current scene.
                task = null;
            }
            // Example: queue [A, B] with A showing removes A, then removes and starts B. Queue [A]
            // with A showing only empties the queue.
            if (task == null && holder.activity.downloadTasks.size() > 0) {
                task = (DownloadTask) holder.activity.downloadTasks.remove(0);
            }
            if (task != null) {
                task.start();
            }
        }
    }
}
