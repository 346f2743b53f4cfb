package com.bp.g.network;

import com.bp.net.RequestBuilder;

/**
 * The weather of a place; the answer has no envelope.
 */
public class WeatherRequest extends RequestBuilder {
    public WeatherRequest() {
        super(Urls.WEATHER);
    }
}
