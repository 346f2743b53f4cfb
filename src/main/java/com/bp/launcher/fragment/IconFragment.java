/*
 * Shows a pull-to-refresh vertical list of IconModel entries fetched from the server, with an
 * error view that appears when the device is offline or after a server error. onCreate reads the
 * isGuide flag, builds the adapter over iconModels and starts the first request; onViewCreated
 * then attaches the list, the listeners and the error view. A refresh empties the list and
 * requests again, and onPause stops the indicators and cancels the pending request.
 */
package com.bp.launcher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.g.network.IconsRequest;
import com.bp.launcher.adapter.IconListAdapter;
import com.bp.launcher.model.IconModel;
import com.bp.launcher.widget.DividerLinerDecoration;
import com.bp.net.http.task.RequestTask;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import java.util.ArrayList;

public class IconFragment extends ThemeBaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private FragmentActivity activity;
    IconListAdapter adapter;
    TextView errorView;
    /**
     * The adapter's backing list; onRefresh empties it before loading again.
     */
    ArrayList<IconModel> iconModels = new ArrayList<>();
    boolean loaded = false;
    boolean flag;
    private RequestTask loadTask;
    private boolean isGuide;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle that newInstance sets; without arguments, getArguments() returns
        // null.
        isGuide = getArguments().getBoolean("isGuide");
        adapter = new IconListAdapter(getContext(), iconModels, isGuide);
        adapter.setOnItemClickListener(new IconItemClickListener(this));
        // Runs before any view exists; this works because showError and hideErrorView both check
        // their views for null.
        loadData();
    }
    /**
     * Each view is checked for null, so this does nothing visible before onViewCreated; the
     * offline message appears only when onViewCreated runs its own network check.
     */
    void showError(int msgRes) {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshEnabled(false);
            swipeToLoadLayout.setRefreshing(false);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(msgRes);
        }
    }
    private void hideErrorView() {
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }
    /**
     * load data
     */
    final void loadData() {
        hideErrorView();

        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(BpApplication.getAppContext());
        if (isNetworkConnected) {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshEnabled(true);
            }
            loadTask = this.requestIcons();
        } else {
            showError(R.string.network_unavailable);
        }
    }
    public static IconFragment newInstance(boolean isGuide) {
        IconFragment fragment = new IconFragment();
        Bundle args = new Bundle();
        args.putBoolean("isGuide", isGuide);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logs the request URL, signals the request listener and hands the response to
     * IconListCallback; loadData keeps the returned task in loadTask so it can be cancelled.
     */
    private RequestTask requestIcons() {
        Log.i("IconFragment", "icon request start");
        IconsRequest iconsRequest = new IconsRequest();
        Logger.debug("url = " + iconsRequest.getUrl());
        if (this.requestListener != null) {
            this.requestListener.onRequestStart();
        }

        return iconsRequest.request(new IconListCallback(this));

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_home; all wiring happens in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Sets swipeToLoadLayout and the list first, so the showError calls below can reach the
        // refresh layout.
        setupRecyclerView(view, layoutManager, new DividerLinerDecoration(11, 1));
        errorView = (TextView) view.findViewById(R.id.tv_home_error);
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(BpApplication.getAppContext());
        if (!isNetworkConnected) {
            showError(R.string.network_unavailable);
        }
        // Checked after the network test, so the server-error message wins when both hold.
        if (serverError) {
            showError(R.string.error_server);
        }
        errorView.setOnClickListener(new IconErrorClickListener(this));

    }

    /**
     * Binds the list to the shared adapter and registers this fragment for pull-down refresh and
     * pull-up load-more.
     */
    private void setupRecyclerView(View view, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new IconScrollListener(this));
    }
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Empties the list and redraws before the new request, so old icons are not shown while
        // loading.
        iconModels.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Ends load-more at once without sending any request.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Expects onViewCreated to have set swipeToLoadLayout already.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Requests again on each lazy load, on top of the request from onCreate.
        loadData();
    }


}
