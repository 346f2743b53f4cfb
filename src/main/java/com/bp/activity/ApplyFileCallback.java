package com.bp.activity;

import com.bp.listener.SetCallback;

/**
 * Keeps the downloaded image at the local path and sets it as the wallpaper, as on the other screen.
 */
class ApplyFileCallback extends ShareDownloadCallback {
    ApplyFileCallback(ActMainActivityNoEmoji activity, String path, SetCallback callback) {
        super(activity, path, callback);
    }
}
