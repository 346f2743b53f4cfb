package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.download.FileDownloader;

/**
 * Stores the downloaded recommendation preview on the activity.
 */
class RecommPreviewCallback implements FileDownloader.Callback {
    private final RecommendResponseHandler outer;

    RecommPreviewCallback(RecommendResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        outer.activity.recommPreviewBitmap = bitmap;
    }
}
