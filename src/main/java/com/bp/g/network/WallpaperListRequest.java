package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The wallpapers of one type.
 */
public class WallpaperListRequest extends RequestBuilder {
    public WallpaperListRequest() {
        super(Urls.WALLPAPER_LIST);
    }
}
