package com.bp.coc.extra;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Asks the engine for a scene and hands its replace events, on the main thread, to the given
 * listener, or to the one set with setListener when none is given.
 */
public class NativeCallbackCenter {
    private static OnReplaceSenceListener listener;

    public static void setListener(OnReplaceSenceListener replaceListener) {
        listener = replaceListener;
    }

    public static void onReloadSceneByResDir(Context context, String resDir, boolean reload,
                                             OnReplaceSenceListener replaceListener) {
        final OnReplaceSenceListener target = replaceListener != null ? replaceListener : listener;
        Cocos2dxGLSurfaceView.replaceScene(resDir, new Cocos2dxGLSurfaceView.SceneListener() {
            @Override
            public void onReplaceStart() {
                target.onReplaceStart();
            }

            @Override
            public void onReplaceEnd(String path) {
                target.onReplaceEnd();
                target.onReplaceEnd(path);
            }
        });
    }
}
