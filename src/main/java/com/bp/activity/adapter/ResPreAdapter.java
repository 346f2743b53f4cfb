/*
 * Binds each WallpaperModel of a caller-owned list to a carousel card. Regular entries load their
 * guide image through ImageLoader. Entries with isAd equal to 1 show a text label and no image.
 * setNativeAd stores one native ad that every ad card shares.
 */
package com.bp.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.WallpaperModel;
import com.bp.util.ImageLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import java.util.List;

/**
 * The carousel: a wallpaper's preview image per card, and on ad placeholders the loaded native
 * ad's headline. It shows the caller's list itself, so the caller notifies it of changes.
 */
public class ResPreAdapter extends RecyclerView.Adapter<ResPreAdapter.Holder> {
    private final List<WallpaperModel> wallpapers;
    private UnifiedNativeAd nativeAd;

    public ResPreAdapter(List<WallpaperModel> wallpapers) {
        this.wallpapers = wallpapers;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // Rebinds every card, since any position may be an ad placeholder that now gets the
        // headline.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_res_pre, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WallpaperModel model = wallpapers.get(position);
        // Visibility is set on every bind because recycled holders may still carry the ad label
        // from an earlier position.
        holder.ad.setVisibility(model.isAd == 1 ? View.VISIBLE : View.GONE);
        if (model.isAd == 1) {
            holder.ad.setText(nativeAd != null ? nativeAd.getHeadline() : "AD");
            // Clearing the image keeps a recycled card from showing an earlier wallpaper under the
            // ad label.
            holder.preview.setImageDrawable(null);
        } else {
            ImageLoader.loadImage(holder.preview, model.guidePath);
        }
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView ad;

        Holder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_res_preview);
            ad = itemView.findViewById(R.id.tv_res_ad);
        }
    }
}
