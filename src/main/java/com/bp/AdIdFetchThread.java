/*
 * Fetches the advertising id on its own thread and stores it in preferences under googleId; if
 * fetching or storing throws, the trace is only printed and nothing is stored.
 */
package com.bp;

import com.bp.util.AdIdProvider;
import com.bp.util.Logger;
import com.bp.util.PrefUtil;

class AdIdFetchThread extends Thread {

    final BpApplication app;

    AdIdFetchThread(BpApplication application) {
        this.app = application;
    }

    @Override
    public void run() {
        try {
            String adId = AdIdProvider.getInstance(BpApplication.getAppContext()).getAdId();
            PrefUtil.putString(BpApplication.getAppContext(), "googleId", adId);
            Logger.info("get device info, get adId ::::" + adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
