package com.bp.cache;

import android.content.Context;

import java.io.File;

/**
 * A folder of cached files under the app's cache dir.
 */
public class CacheStore {
    public static CacheStore create(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return new CacheStore();
    }
}
