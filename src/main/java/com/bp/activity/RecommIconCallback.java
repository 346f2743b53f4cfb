/*
 * Holds the RecommendResponseHandler so that a finished icon download can reach the main activity
 * through it.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.download.FileDownloader;

/**
 * Stores the downloaded recommendation icon on the activity.
 */
class RecommIconCallback implements FileDownloader.Callback {
    private final RecommendResponseHandler handler;

    RecommIconCallback(RecommendResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        // The bitmap passed in replaces any earlier icon without a check.
        handler.activity.recommIconBitmap = bitmap;
    }
}
