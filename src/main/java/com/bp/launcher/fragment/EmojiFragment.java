/*
 * Shows emojis in a three-column grid and reports taps through a listener. The type id comes from
 * the arguments set by newInstance. Any id other than -1 starts a request in onCreate whose result
 * replaces the list, while -1 skips the request and relies on setData. Both paths end in setData,
 * which swaps the list reference and refreshes the single adapter the grid holds, so the adapter
 * always reads the current list.
 */
package com.bp.launcher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.g.network.EmojiListRequest;
import com.bp.launcher.model.EmojiType;
import com.bp.net.RequestBuilder;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.bp.widget.DividerGridItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A grid of emojis: one type's emojis from the server, or, for type -1, the list set by setData.
 */
public class EmojiFragment extends Fragment {

    public interface OnEmojiClickListener {
        void onEmojiClick(EmojiType emoji);
    }

    /**
     * Starts empty rather than null, so the grid can bind before data arrives; setData may still
     * put null here, and getItemCount then counts it as empty.
     */
    private List<EmojiType> emojis = new ArrayList<>();
    private OnEmojiClickListener listener;
    /**
     * Created with the fragment, not the view, so data that arrives before onCreateView is kept
     * and shown once the grid attaches the adapter.
     */
    private final EmojiAdapter adapter = new EmojiAdapter();

    /**
     * The id goes into the arguments so that it survives fragment recreation; onCreate reads it
     * back.
     */
    public static EmojiFragment newInstance(int typeId) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<EmojiType> data) {
        emojis = data;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int typeId = getArguments().getInt("typeId");
        if (typeId != -1) {
            HashMap<String, String> params = new HashMap<>();
            // The server gets the id as a string parameter named typeId.
            params.put("typeId", String.valueOf(typeId));
            RequestBuilder request = new EmojiListRequest();
            request.setParams(params);
            request.request(new StringCallback() {
                @Override
                public void onSuccess(String content) {
                    try {
                        JSONObject obj = new JSONObject(content);
                        // Only code 0 counts as success; any other code leaves the current list as
                        // it is.
                        if (obj.getInt("code") == 0) {
                            // The result field is itself a JSON string. Gson parses it into a list
                            // of EmojiType through a TypeToken, because a generic List type can't
                            // be given as a plain class.
                            setData(new Gson().<List<EmojiType>>fromJson(obj.getString("result"),
                                    new TypeToken<List<EmojiType>>() {}.getType()));
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a missing field is logged and leaves the list
                        // unchanged.
                        Logger.error(e);
                    }
                }

                // A failed request is ignored, so the grid keeps whatever it showed.
                @Override
                public void onFailure() {
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_emoji, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext(), 12, 3));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // This check covers a null list from setData, which then shows an empty grid.
            return emojis == null ? 0 : emojis.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false);
            // An empty anonymous holder is enough, because the cell's root view is the image
            // itself.
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final EmojiType emoji = emojis.get(position);
            ImageLoader.loadImage(holder.itemView.getContext(), (ImageView) holder.itemView, emoji.resourcePath, R.drawable.emoji_default);
            // A new click listener on each bind captures this position's emoji, so a recycled cell
            // reports the emoji it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so setListener can come after the grid
                    // is bound.
                    listener.onEmojiClick(emoji);
                }
            });
        }
    }
}
