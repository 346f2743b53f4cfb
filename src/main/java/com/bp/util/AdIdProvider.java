package com.bp.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The advertising id from Google Play services; it blocks, so it runs off the main thread.
 */
public class AdIdProvider {
    private final Context context;

    private AdIdProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AdIdProvider getInstance(Context context) {
        return new AdIdProvider(context);
    }

    public String getAdId() throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
