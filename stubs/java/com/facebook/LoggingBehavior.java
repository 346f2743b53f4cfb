// Stand-in for the Facebook SDK core: the log categories that the app turns on.
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
