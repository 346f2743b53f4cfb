/*
 * Small static helpers for toasts, showing or hiding views, building an intent that launches an
 * app, and converting dp to pixels.
 */
package com.bp.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.bp.launcher.model.App;

/**
 * Toasts, view visibility with a short fade, launch intents and dp conversion.
 */
public class ToastHelper {

    /**
     * Each view is made visible at alpha 0 and then faded to 1 over duration milliseconds; the
     * method returns without waiting for the fade.
     */
    public static void visibleViews(long duration, View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(duration);
        }
    }

    public static void invisibleViews(long duration, View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    public static void goneViews(long duration, View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * Any running fade is cancelled first, so one that visibleViews started cannot keep changing
     * alpha after the view is hidden.
     */
    private static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.animate().cancel();
            view.setVisibility(visibility);
        }
    }

    public static Intent createLaunchIntent(App app) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(app.getComponentName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the system display density, so with density 2.0 a value of 16 dp becomes 32 px.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
