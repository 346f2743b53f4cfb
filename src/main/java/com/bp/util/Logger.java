/*
 * Writes to Logcat under the single tag "lwp" at debug, info, warn or error level.
 */
package com.bp.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "lwp";

    // Debug builds shorten the launcher's delays (HomeActivity).
    public static boolean isDebug = false;

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable e) {
        // The message is the throwable's toString, and the stack trace is attached.
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        // Same level as error(Throwable), but with the fixed message "exception".
        Log.e(TAG, "exception", e);
    }
}
