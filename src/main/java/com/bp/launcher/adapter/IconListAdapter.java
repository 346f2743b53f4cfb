package com.bp.launcher.adapter;

import android.content.Context;

import com.bp.launcher.model.IconModel;
import com.bp.util.ImageLoader;

import java.util.ArrayList;

/**
 * The icon pack list; in guide mode a row shows the pack's guide image instead of its preview.
 */
public class IconListAdapter extends PreviewAdapter<IconModel> {
    private final boolean isGuide;

    public IconListAdapter(Context context, ArrayList<IconModel> iconModels, boolean isGuide) {
        super(context, iconModels);
        this.isGuide = isGuide;
    }

    @Override
    void bind(PreviewHolder holder, IconModel iconModel) {
        holder.titleView.setText(iconModel.title);
        ImageLoader.loadImage(holder.previewView, isGuide ? iconModel.guidePath : iconModel.previewPath);
    }
}
