/*
 * Relative back-end paths, each added to the base URL. baseUrl() reads the system property again
 * on every call and falls back to a localhost address.
 */
package com.bp.g.network;

/**
 * Back-end paths under a base URL that the system property bp.base.url sets.
 */
public class Urls {
    public static final String WALLPAPER_LIST = "api/wallpaper/list";
    public static final String RECOMMEND = "api/recommend";
    public static final String CLASSIFY = "api/classify";
    public static final String EMOJI_TYPES = "api/emoji/types";
    public static final String EMOJI_LIST = "api/emoji/list";
    public static final String VERSION = "api/version";
    public static final String CONFIG = "api/config";
    public static final String RES_LIST = "api/res/list";
    public static final String WALLPAPER_TYPES = "api/wallpaper/types";
    public static final String ICONS = "api/icons";
    public static final String LOCATION = "api/location";
    public static final String WEATHER = "api/weather";
    public static final String NOTIFY = "api/notify";

    public static String yahooImageBaseUrl = baseUrl() + "files/weather/";

    public static String baseUrl() {
        return System.getProperty("bp.base.url", "http://localhost:8090/");
    }
}
