package com.bp.launcher.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.net.http.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.List;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Fills a page's list from the answer's result; any failure shows the server error.
 */
class ListCallback<T> extends StringCallback {
    final RefreshBaseFragment fragment;
    private final List<T> items;
    private final RecyclerView.Adapter<?> adapter;
    private final Type type;

    ListCallback(RefreshBaseFragment fragment, List<T> items, RecyclerView.Adapter<?> adapter, Type type) {
        this.fragment = fragment;
        this.items = items;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onSuccess(String responseData) {
        List<T> list = RefreshBaseFragment.parseList(responseData, type);
        if (list == null) {
            onFailure();
            return;
        }
        fragment.serverError = false;
        // Replaced, not appended: onCreate and onLazyLoad both load the same list.
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        fragment.finishRequest();
    }

    @Override
    public void onFailure() {
        fragment.serverError = true;
        // Before the view exists, onViewCreated shows the error from serverError.
        if (fragment.getView() != null) {
            fragment.showError(R.string.error_server);
        }
        fragment.finishRequest();
    }
}
