/*
 * One forecast day for the weather display. getIconUrl builds a GIF link from the code: with a
 * null or empty prefix, code 32 gives Urls.yahooImageBaseUrl + "32.gif".
 */
package com.bp.launcher.model.weather;

import android.text.TextUtils;

import com.bp.g.network.Urls;

public class Forecast {
    /**
     * 日期
     */
    public String day;

    /**
     * 日期
     */
    public long date;

    /**
     * image prefix
     */
    public String iconPrefix;

    /**
     * image code
     */
    public int code;

    public int high;
    public int low;

    public String text;

    public String getIconUrl() {
        if (TextUtils.isEmpty(iconPrefix)) {
            return Urls.yahooImageBaseUrl + code + ".gif";
        } else {
            return iconPrefix + code + ".gif";
        }
    }
}
