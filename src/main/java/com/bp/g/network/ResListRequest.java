package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * One page of a theme tab's grid.
 */
public class ResListRequest extends RequestBuilder {
    public ResListRequest() {
        super(Urls.RES_LIST);
    }
}
