package com.bp.util;

public class AppConstants {
    // The launcher's delays are counted in these units.
    public static final long DELAY_UNIT = 60 * 1000L;
    public static final long DEBUG_DELAY_UNIT = 1000L;
}
