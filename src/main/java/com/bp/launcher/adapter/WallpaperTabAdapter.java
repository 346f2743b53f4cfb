/*
 * Shows the wallpaper categories as one text cell each and remembers the tapped index in selected.
 * Each tap stores the position, rebinds every cell so only the tapped one carries the selected
 * state, then reports that category to the listener. Before any tap, selected is -1, which matches
 * no position, so no cell starts marked.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.WallpaperType;

import java.util.ArrayList;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The horizontal strip of wallpaper categories; the tapped one stays marked as selected.
 */
public class WallpaperTabAdapter extends RecyclerView.Adapter<WallpaperTabAdapter.TabHolder> {
    private final Context context;
    private final ArrayList<WallpaperType> wallpaperTypes;
    private OnItemClickListener listener;
    private int selected = -1;

    public interface OnItemClickListener {
        void onItemClick(WallpaperType type);
    }

    public WallpaperTabAdapter(Context context, ArrayList<WallpaperType> wallpaperTypes) {
        this.context = context;
        this.wallpaperTypes = wallpaperTypes;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(TabHolder holder, int position) {
        holder.titleView.setText(wallpaperTypes.get(position).title);
        // Every bind sets the flag both ways, so a recycled view never keeps an old selection.
        holder.titleView.setSelected(position == selected);
    }

    @Override
    public int getItemCount() {
        return wallpaperTypes.size();
    }

    class TabHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleView;

        TabHolder(View itemView) {
            super(itemView);
            // The root of item_wallpaper_tab is cast directly, so that layout must have a TextView
            // at its top.
            titleView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // For example, tapping position 2 while 0 was selected sets selected to 2, and the
            // full refresh unmarks 0 and marks 2.
            selected = position;
            notifyDataSetChanged();
            listener.onItemClick(wallpaperTypes.get(position));
        }
    }
}
