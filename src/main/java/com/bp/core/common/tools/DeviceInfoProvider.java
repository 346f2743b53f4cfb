/*
 * A single eager instance that reads device facts from the application context on each call: the
 * form factor, the Android id through AppInfoUtil, and the build manufacturer.
 */
package com.bp.core.common.tools;

import android.content.res.Configuration;
import android.os.Build;

import com.bp.BpApplication;
import com.bp.util.AppInfoUtil;

public class DeviceInfoProvider {
    private static final DeviceInfoProvider instance = new DeviceInfoProvider();

    public static DeviceInfoProvider getInstance() {
        return instance;
    }

    // 1 for a tablet, 0 for a phone.
    public int getDeviceType() {
        Configuration config = BpApplication.getAppContext().getResources().getConfiguration();
        // A smallest width of 600dp or more counts as a tablet.
        return config.smallestScreenWidthDp >= 600 ? 1 : 0;
    }

    public String getDeviceId() {
        return AppInfoUtil.getAndroidId(BpApplication.getAppContext());
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
