package com.bp.net;

import com.bp.g.network.Urls;

/**
 * The apps recommended when the user leaves.
 */
public class WallpaperRequestImpl extends RequestBuilder {
    public WallpaperRequestImpl() {
        super(Urls.RECOMMEND);
    }
}
