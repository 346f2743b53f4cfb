package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.download.FileDownloader;

/**
 * Stores the downloaded recommendation icon on the activity.
 */
class RecommIconCallback implements FileDownloader.Callback {
    private final RecommendResponseHandler outer;

    RecommIconCallback(RecommendResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        outer.activity.recommIconBitmap = bitmap;
    }
}
