package com.bp.coc.extra;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Hosts the engine's GL view inside the subclass's own layout: onStartCreateView sets the layout,
 * then the engine is set up, then onFinishedCreateView runs.
 */
public abstract class CustomCocos2dxLayerActivity extends FragmentActivity {
    private View glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onStartCreateView(savedInstanceState);
        onEngineInitialized();
        onFinishedCreateView(savedInstanceState);
    }

    protected void onStartCreateView(Bundle savedInstanceState) {
        setContentView(getLayoutId());
        glSurfaceView = findViewById(getCocos2dxGLSurfaceViewId());
    }

    protected void onFinishedCreateView(Bundle savedInstanceState) {
    }

    public void onEngineInitialized() {
    }

    public View getCocos2dxGlSurfaceView() {
        return glSurfaceView;
    }

    protected abstract int getLayoutId();

    protected abstract int getCocos2dxGLSurfaceViewId();

    protected abstract int getCocos2dxEditTextId();
}
