/*
 * Read-only holder for the device model, brand, width*height resolution and SDK level.
 * DeviceInfoBuilder fills the package-private fields from the same package.
 */
package com.bp.util;

public class DeviceInfo {
    String deviceName;
    String brand;
    String resolution;
    int osVersion;

    public String getDeviceName() {
        return deviceName;
    }

    public String getBrand() {
        return brand;
    }

    public String getResolution() {
        return resolution;
    }

    public int getOsVersion() {
        return osVersion;
    }
}
