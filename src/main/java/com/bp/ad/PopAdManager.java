/*
 * Declares only the callbacks of a pop-up ad: ready, shown and dismissed.
 */
package com.bp.ad;

public class PopAdManager {
    public interface Listener {
        void onAdReady();

        void onAdShown();

        void onAdDismissed();
    }
}
