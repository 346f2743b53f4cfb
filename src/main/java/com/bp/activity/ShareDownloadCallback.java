/*
 * Download callback that writes the bitmap to path as a PNG, then passes it to
 * AppInfoUtil.setWallpaperBitmap, which reports the result to the SetCallback.
 */
package com.bp.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bp.download.FileDownloader;
import com.bp.listener.SetCallback;
import com.bp.util.AppInfoUtil;
import com.bp.util.Logger;

import java.io.FileOutputStream;

/**
 * Keeps the downloaded image at the local path, so the next apply finds it, and sets it as the
 * wallpaper.
 */
class ShareDownloadCallback implements FileDownloader.Callback {
    private final Activity activity;
    private final String path;
    private final SetCallback callback;

    ShareDownloadCallback(Activity activity, String path, SetCallback callback) {
        this.activity = activity;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onDownloaded(Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap reports failure without touching the file or the wallpaper.
            callback.onFailure();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A failed write is only logged; the wallpaper is still set.
            Logger.error(e);
        }
        AppInfoUtil.setWallpaperBitmap(activity, bitmap, callback);
    }
}
