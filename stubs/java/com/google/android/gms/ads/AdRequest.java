// Stand-in for Google Mobile Ads (play-services-ads 19): an ad request carries nothing here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    // Ad callbacks come later on the main thread, as the real SDK's do.
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
