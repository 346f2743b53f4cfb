package com.bp.wallpaper.helper;

import com.bp.BpApplication;

public class PathResolver {
    // The folder that holds the wallpapers' pictures, ending in a slash.
    public static String getBasePath() {
        return BpApplication.dataPath + "/";
    }
}
