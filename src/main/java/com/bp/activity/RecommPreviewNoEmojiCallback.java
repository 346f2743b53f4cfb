package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.download.FileDownloader;

/**
 * Stores the downloaded recommendation preview on the no-emoji activity.
 */
class RecommPreviewNoEmojiCallback implements FileDownloader.Callback {
    private final NoEmojiRecommendHandler recommTask;

    RecommPreviewNoEmojiCallback(NoEmojiRecommendHandler recommTask) {
        this.recommTask = recommTask;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        recommTask.activity.recommPreviewBitmap = bitmap;
    }
}
