/*
 * RecyclerView adapter over a ClassifyModel list; each bound row gets itemWidth as its width, the
 * model's title, and an icon loaded from iconPath. setData keeps the given list object itself and
 * redraws every row, so later changes to that list show on the next bind. setItemWidth does not
 * redraw, so it must come before setData to size the rows, as ShowClassifyRunnable does.
 */
package com.bp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.ClassifyModel;
import com.bp.util.ImageLoader;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The More list: an icon and a title per app; a tap hands the app's package to the listener.
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.Holder> {
    private final Context context;
    private List<ClassifyModel> data = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Zero until setItemWidth is called.
     */
    private int itemWidth;

    public interface OnItemClickListener {
        void onItemClick(String pkgName);
    }

    public ClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<ClassifyModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ClassifyModel model = data.get(position);
        // The width is set on the inflated layout params before layout, replacing the width from
        // the layout file.
        holder.itemView.getLayoutParams().width = itemWidth;
        holder.title.setText(model.title);
        ImageLoader.loadImage(holder.icon, model.iconPath);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the first tap; the final model makes each click
                // report the row as it was bound at that moment.
                listener.onItemClick(model.pkgName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused across binds.
            icon = itemView.findViewById(R.id.iv_classify_icon);
            title = itemView.findViewById(R.id.tv_classify_title);
        }
    }
}
