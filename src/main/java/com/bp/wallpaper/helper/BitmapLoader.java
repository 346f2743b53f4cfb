package com.bp.wallpaper.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    // Decodes the file at no less than width x height, shrunk by powers of two; null if unreadable.
    public static Bitmap load(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= Math.max(width, 1)
                && options.outHeight / (sample * 2) >= Math.max(height, 1)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
