package com.bp.testutil;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Robolectric's own WallpaperManager shadow needs an SDK 36 class that SDK 35 lacks; this one
// takes its place and keeps the bitmap that was set.
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static Bitmap bitmap;

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        bitmap = fullImage;
        return 1;
    }
}
