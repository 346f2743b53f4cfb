/*
 * Every event goes to the debug log first; only when BpApplication has a Firebase instance is it
 * also sent, with the category as the event name and action, label and value as its parameters.
 */
package com.bp.util;

import android.os.Bundle;

import com.bp.BpApplication;

/**
 * Sends an event to Firebase when BpApplication set it up.
 */
public class Analytics {
    public static void logEvent(String category, String action, String label, long value) {
        Logger.debug("event " + category + "/" + action + "/" + label + "/" + value);
        if (BpApplication.firebaseAnalytics == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        params.putLong("value", value);
        BpApplication.firebaseAnalytics.logEvent(category, params);
    }
}
