package com.bp.model;

import com.bp.activity.DownloadTask;

public class WallpaperModel {
    public int id;
    public String pkgName;
    public short wallpaperType; // 1 live (a scene), 0 a still image
    public int level;           // 0 free, 1 and 2 locked
    public short unLock;        // 1 once unlocked
    public int isAd;            // 1 for an ad's place in the list
    public String resPath;      // the live scene's archive
    public String guidePath;    // the still image, also the preview
    public transient DownloadTask task;
}
