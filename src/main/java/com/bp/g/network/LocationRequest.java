package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The user's place, from the request's address.
 */
public class LocationRequest extends RequestBuilder {
    public LocationRequest() {
        super(Urls.LOCATION);
    }
}
