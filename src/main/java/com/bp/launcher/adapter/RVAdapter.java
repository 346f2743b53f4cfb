/*
 * Fills the shared preview cell for each wallpaper resource: the title goes to the text view, and
 * the preview path is loaded into the image view.
 */
package com.bp.launcher.adapter;

import android.content.Context;

import com.bp.model.ResMode;
import com.bp.util.ImageLoader;

import java.util.ArrayList;

/**
 * The wallpaper grid of a theme tab.
 */
public class RVAdapter extends PreviewAdapter<ResMode> {
    public RVAdapter(Context context, ArrayList<ResMode> resModes) {
        super(context, resModes);
    }

    @Override
    void bind(PreviewHolder holder, ResMode resMode) {
        holder.titleView.setText(resMode.title);
        ImageLoader.loadImage(holder.previewView, resMode.previewPath);
    }
}
