/*
 * Request for the icon pack list at the ICONS path.
 */
package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The icon packs.
 */
public class IconsRequest extends RequestBuilder {
    public IconsRequest() {
        super(Urls.ICONS);
    }
}
