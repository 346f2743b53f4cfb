/*
 * Stand-in for the Cocos2d-x engine: the GL view is a plain SurfaceView and no scene is loaded or
 * drawn. replaceScene only checks that the scene folder exists, then reports the replace on the
 * main thread with exactly the path it was given.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.File;

public class Cocos2dxGLSurfaceView extends SurfaceView {

    public interface SceneListener {
        void onReplaceStart();

        void onReplaceEnd(String path);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void replaceScene(final String resDir, final SceneListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (new File(resDir).isDirectory()) {
                    listener.onReplaceStart();
                    listener.onReplaceEnd(resDir);
                }
            }
        });
    }
}
