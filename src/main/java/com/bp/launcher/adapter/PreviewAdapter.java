/*
 * Base of the preview grids. It inflates one item_res cell per entry, leaves filling it to the
 * subclass's bind, and reports taps through the listener. The list is kept by reference, and the
 * holders are inner instances, so a tap reads the adapter's current list and listener.
 */
package com.bp.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Cells of a preview image and a title over the caller's own list, so the caller's changes show
 * after notifyDataSetChanged.
 */
public abstract class PreviewAdapter<T> extends RecyclerView.Adapter<PreviewAdapter<T>.PreviewHolder> {
    private final Context context;
    private final List<T> items;
    private OnItemClickListener<T> listener;

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    PreviewAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Subclasses set the holder's title and preview from the item; holders are reused, so each
     * call must overwrite both views.
     */
    abstract void bind(PreviewHolder holder, T item);

    @Override
    public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell is inflated with attachToRoot false, so RecyclerView adds it itself while it
        // still gets the parent's layout params.
        return new PreviewHolder(LayoutInflater.from(context).inflate(R.layout.item_res, parent, false));
    }

    @Override
    public void onBindViewHolder(PreviewHolder holder, int position) {
        bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not static, so it reaches the enclosing adapter's items and listener.
     */
    public class PreviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView previewView;
        final TextView titleView;

        PreviewHolder(View itemView) {
            super(itemView);
            previewView = itemView.findViewById(R.id.iv_preview);
            titleView = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the holder is being removed or the data is
            // changing, and such taps are dropped rather than indexing the list.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(position));
            }
        }
    }
}
