/*
 * Static helpers that collect the app's cache files and other apps' running processes, measure
 * them, and delete or stop them. init must run first, because every method goes through the stored
 * application context. junkSize and memorySize are shared fields: the scan writes them and the
 * dialogs read them, so they hold whatever the last scan left.
 */
package com.bp.clean.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Clean and boost work of the launcher's left page.
 */
public class CleanupManager {
    private static Context appContext;

    public static void init(Context context) {
        // Keeping the application context stops the static field from holding an activity.
        appContext = context.getApplicationContext();
    }

    // What the last scan found (ScanProgressDialog), offered by the clean and boost dialogs.
    public static long junkSize;

    public static long memorySize;

    // Every file under the app's cache folders.
    public static List<File> getCacheFiles() {
        List<File> files = new ArrayList<>();
        addFiles(appContext.getCacheDir(), files);
        addFiles(appContext.getExternalCacheDir(), files);
        return files;
    }

    private static void addFiles(File dir, List<File> files) {
        // A null dir, such as an absent external cache, or an unreadable one yields null and adds
        // nothing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addFiles(child, files);
            } else {
                files.add(child);
            }
        }
    }

    // The running processes of other apps.
    public static List<ActivityManager.RunningAppProcessInfo> getBackgroundProcesses() {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> running = activityManager().getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo process : running) {
                // The prefix match also skips this app's own extra processes, whose names begin
                // with the package name followed by a suffix.
                if (!process.processName.startsWith(appContext.getPackageName())) {
                    processes.add(process);
                }
            }
        }
        return processes;
    }

    public static long getProcessMemory(ActivityManager.RunningAppProcessInfo process) {
        Debug.MemoryInfo[] infos = activityManager().getProcessMemoryInfo(new int[]{process.pid});
        // getTotalPss is in kilobytes, so 2048 becomes 2,097,152 bytes.
        return infos == null || infos.length == 0 ? 0L : infos[0].getTotalPss() * 1024L;
    }

    // Deletes the cache files and returns the bytes freed.
    public static long cleanCache() {
        long freed = 0L;
        for (File file : getCacheFiles()) {
            long length = file.length();
            // Only files that were actually deleted count toward the total.
            if (file.delete()) {
                freed += length;
            }
        }
        return freed;
    }

    // Ends the other apps' background processes and returns the memory they held.
    public static long boost() {
        long freed = 0L;
        for (ActivityManager.RunningAppProcessInfo process : getBackgroundProcesses()) {
            // Memory is read before the kill, so the result is what the processes held, not a
            // measured drop.
            freed += getProcessMemory(process);
            for (String pkg : process.pkgList) {
                activityManager().killBackgroundProcesses(pkg);
            }
        }
        return freed;
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
