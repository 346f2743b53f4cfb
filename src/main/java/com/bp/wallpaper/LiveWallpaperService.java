package com.bp.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnReplaceSenceListener;

/**
 * A live wallpaper whose engine shows the Cocos2d-x scene of the folder the subclass names. The
 * scene is loaded when the engine is created and again when it shows after the folder changed,
 * or after it was released while hidden.
 */
public abstract class LiveWallpaperService extends WallpaperService {

    protected abstract String getWallpaperResDirPath();

    protected abstract OnReplaceSenceListener getWallpaperOnReplaceSenceListener();

    // true drops the scene while the wallpaper is hidden
    protected abstract boolean getWallpaperRelease();

    @Override
    public Engine onCreateEngine() {
        return new SceneEngine();
    }

    class SceneEngine extends Engine {
        private String loadedDir;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            loadScene();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                loadScene();
            } else if (getWallpaperRelease()) {
                loadedDir = null;
            }
        }

        private void loadScene() {
            String dir = getWallpaperResDirPath();
            if (!dir.equals(loadedDir)) {
                loadedDir = dir;
                NativeCallbackCenter.onReloadSceneByResDir(LiveWallpaperService.this, dir, true,
                        getWallpaperOnReplaceSenceListener());
            }
        }
    }
}
