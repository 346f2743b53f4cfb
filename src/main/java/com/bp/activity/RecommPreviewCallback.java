/*
 * Holds the RecommendResponseHandler so that a finished preview download can reach the main
 * activity through it.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.download.FileDownloader;

/**
 * Stores the downloaded recommendation preview on the activity.
 */
class RecommPreviewCallback implements FileDownloader.Callback {
    private final RecommendResponseHandler handler;

    RecommPreviewCallback(RecommendResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        // The bitmap passed in replaces any earlier preview without a check.
        handler.activity.recommPreviewBitmap = bitmap;
    }
}
