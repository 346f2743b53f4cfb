package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.download.FileDownloader;

class RecommIconNoEmojiCallback implements FileDownloader.Callback {
    private final NoEmojiRecommendHandler recommTask;

    RecommIconNoEmojiCallback(NoEmojiRecommendHandler recommTask) {
        this.recommTask = recommTask;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        recommTask.activity.recommIconBitmap = bitmap;
    }
}
