/*
 * Captures Build.MODEL, Build.BRAND, the SDK level and the screen size of the chosen metrics into
 * a DeviceInfo. Each call to build returns a new object.
 */
package com.bp.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceInfoBuilder {
    private final DisplayMetrics metrics;

    // Without metrics, the context's screen is measured.
    public DeviceInfoBuilder(Context context, DisplayMetrics metrics) {
        this.metrics = metrics != null ? metrics : context.getResources().getDisplayMetrics();
    }

    public DeviceInfo build() {
        DeviceInfo info = new DeviceInfo();
        info.deviceName = Build.MODEL;
        info.brand = Build.BRAND;
        // Formatted as width*height in pixels, for example 1080*1920.
        info.resolution = metrics.widthPixels + "*" + metrics.heightPixels;
        info.osVersion = Build.VERSION.SDK_INT;
        return info;
    }
}
