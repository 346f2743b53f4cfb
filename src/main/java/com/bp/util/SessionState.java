package com.bp.util;

public class SessionState {
    // Reset to 0 when a session starts.
    public static int count;
}
