/*
 * Request for the wallpaper category list at the WALLPAPER_TYPES path.
 */
package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The wallpaper categories.
 */
public class WallpaperTypeRequest extends RequestBuilder {
    public WallpaperTypeRequest() {
        super(Urls.WALLPAPER_TYPES);
    }
}
