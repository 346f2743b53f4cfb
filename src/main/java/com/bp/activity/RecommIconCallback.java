package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.download.FileDownloader;

/**
 * Stores the downloaded recommendation icon as the activity's first recommendation bitmap.
 */
class RecommIconCallback implements FileDownloader.Callback {
    private final RecommendResponseHandler outer;

    RecommIconCallback(RecommendResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        outer.activity.recommBitmap1 = bitmap;
    }
}
