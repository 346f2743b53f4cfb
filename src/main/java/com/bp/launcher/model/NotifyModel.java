package com.bp.launcher.model;

import com.bp.model.WallpaperModel;

import java.util.List;

/**
 * 推送通知实体
 */
public class NotifyModel {
    /**
     * {@link  APPCommModel}
     */
    public List<APPCommModel> app;

    /**
     * {@link com.bp.model.WallpaperModel}
     */
    public List<WallpaperModel> wallpaper;

    /**
     * {@link IconModel}
     */
    public List<IconModel> icon;
}
