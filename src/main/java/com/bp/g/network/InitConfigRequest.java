package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The launcher's settings from the back end.
 */
public class InitConfigRequest extends RequestBuilder {
    public InitConfigRequest() {
        super(Urls.CONFIG);
    }
}
