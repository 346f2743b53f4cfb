/*
 * Stores each downloaded bitmap, null included, in recommIconBitmap on the activity reached
 * through the given NoEmojiRecommendHandler; the newest download wins.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.download.FileDownloader;

class RecommIconNoEmojiCallback implements FileDownloader.Callback {
    private final NoEmojiRecommendHandler handler;

    RecommIconNoEmojiCallback(NoEmojiRecommendHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        handler.activity.recommIconBitmap = bitmap;
    }
}
