package com.bp.net;

import com.bp.g.network.Urls;

/**
 * The apps listed on the More panel.
 */
public class RefreshRequest extends RequestBuilder {
    public RefreshRequest() {
        super(Urls.CLASSIFY);
    }
}
