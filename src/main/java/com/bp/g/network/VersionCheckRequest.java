package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The newest version of the app.
 */
public class VersionCheckRequest extends RequestBuilder {
    public VersionCheckRequest() {
        super(Urls.VERSION);
    }
}
