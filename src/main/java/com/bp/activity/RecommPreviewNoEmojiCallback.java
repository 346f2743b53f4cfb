/*
 * Holds the NoEmojiRecommendHandler so that a finished preview download can reach the no-emoji
 * activity through it.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.download.FileDownloader;

/**
 * Stores the downloaded recommendation preview on the no-emoji activity.
 */
class RecommPreviewNoEmojiCallback implements FileDownloader.Callback {
    private final NoEmojiRecommendHandler handler;

    RecommPreviewNoEmojiCallback(NoEmojiRecommendHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        // The bitmap passed in replaces any earlier preview without a check.
        handler.activity.recommPreviewBitmap = bitmap;
    }
}
