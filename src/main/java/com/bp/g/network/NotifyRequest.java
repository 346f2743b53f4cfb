package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The apps, wallpapers and icons shown on the notify page.
 */
public class NotifyRequest extends RequestBuilder {
    public NotifyRequest() {
        super(Urls.NOTIFY);
    }
}
