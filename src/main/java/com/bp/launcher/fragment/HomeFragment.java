/*
 * Shows a pull-to-refresh, two-column grid of ResMode items for one tab, fetched from the server,
 * with a horizontal category bar above it. The tab id comes from the newInstance arguments.
 * onCreate builds the adapter over resModes and calls loadData before any view exists;
 * onViewCreated later wires the grid, the error view and the refresh listeners to that same
 * adapter. A refresh empties the list and loads again, and onPause stops the pull indicators and
 * cancels the pending request. Tab 1 also requests the wallpaper categories into a list that every
 * instance shares.
 */
package com.bp.launcher.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.net.RequestBuilder;
import com.bp.g.network.ResListRequest;
import com.bp.g.network.WallpaperTypeRequest;
import com.bp.launcher.adapter.LwpLayoutManager;
import com.bp.launcher.adapter.RVAdapter;
import com.bp.launcher.adapter.WallpaperTabAdapter;
import com.bp.launcher.widget.DividerWallpaperCategoryDecoration;
import com.bp.model.ResMode;
import com.bp.model.WallpaperType;
import com.bp.net.http.task.RequestTask;
import com.bp.util.Logger;
import com.bp.util.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends RefreshBaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.aspsine.swipetoloadlayout.OnLoadMoreListener, View.OnClickListener {
    private RecyclerView recyclerView;
    private FragmentActivity activity;
    RVAdapter adapter;
    TextView errorView;
    boolean loaded;
    boolean flag = false;
     WallpaperTabAdapter tabAdapter;
    /**
     * Static, so every HomeFragment shares this category list and it outlives each instance;
     * onCreateView shows the category bar only when tabId is 1 and this list is non-empty.
     */
    static ArrayList<WallpaperType> wallpaperTypes = new ArrayList<>();
     ArrayList<ResMode> resModes = new ArrayList<>();
     AppBarLayout categoryLayout;
    /**
     * Only the most recent list request is kept here, and onPause cancels it.
     */
    private RequestTask loadTask;
    /**
     * Stays -1 when the fragment has no arguments; otherwise it holds the tab_id argument and is
     * sent as resourceType.
     */
    int tabId = -1;
    /**
     * Sent as the wallpaperType parameter on every list request; it starts at 0.
     */
    int wallpaperType = 0;

    /**
     * Builds the request from the current tabId and wallpaperType, with deviceId set to the count
     * passed in (loadData passes BpApplication.activityCount). It tells the request listener that
     * loading has started and returns the running task so the caller can cancel it.
     */
    private RequestTask requestResList(int activityCount) {
        Log.i("HomeFragment", "getResList");
        Log.i("HomeFragment", "resType:" + tabId);
        HashMap<String, String> params = new HashMap();
        params.put("deviceId", activityCount + "");
        params.put("resourceType", tabId + "");
        params.put("wallpaperType", wallpaperType + "");
        RequestBuilder request = new ResListRequest();
        request.setParams(params);
        if (this.requestListener != null) {
            this.requestListener.onRequestStart();
        }
        return request.request(new ResListCallback(this));
    }

    /**
     * Results go to WallpaperTypeCallback; the returned task is not stored, so onPause does not
     * cancel it.
     */
    private RequestTask requestWallpaperTypes() {
        return new WallpaperTypeRequest().request(new WallpaperTypeCallback(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.tabId = getArguments().getInt("tab_id");
            // Only tab 1 fetches categories; with tab_id 2, for example, the category bar stays
            // hidden in onCreateView.
            if (this.tabId == 1) {
                requestWallpaperTypes();
            }
        }
        // The adapter wraps resModes itself, so the grid changes by editing that list and calling
        // notifyDataSetChanged.
        adapter = new RVAdapter(getContext(), resModes);
        adapter.setOnItemClickListener(new ResItemClickListener(this));
        // Runs before onCreateView, so loadData has to cope with null views.
        loadData();
    }
    /**
     * Dereferences swipeToLoadLayout and errorView without checks, so it may only run after
     * onViewCreated. The pull indicator stops, and refresh stays disabled while the error shows.
     */
    void showError(int msgRes) {
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setRefreshing(false);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(msgRes);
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
        // With no network the offline message shows again, once the view exists; before that,
        // onViewCreated sets it.
        hideErrorView();
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(BpApplication.getAppContext());
        if (isNetworkConnected) {
            // Null on the first call from onCreate; setting refresh enabled again here reverses
            // the disable that showError leaves behind.
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshEnabled(true);
            }
            loadTask = this.requestResList(BpApplication.activityCount);
        } else if (getView() != null) {
            showError(R.string.network_unavailable);
        }
    }
    /**
     * Puts the tab id in the arguments bundle, which Android keeps when it recreates the fragment,
     * so onCreate can read it back.
     */
    public static HomeFragment newInstance(int tabId) {
        HomeFragment homeFragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_res_category, container, false);
        categoryLayout = view.findViewById(R.id.ll_category);
        // Checked once, when the view is created; categories that arrive later do not change the
        // bar's visibility here.
        if (tabId == 1 && wallpaperTypes != null && wallpaperTypes.size() > 0) {
            categoryLayout.setVisibility(View.VISIBLE);
        } else {
            categoryLayout.setVisibility(View.GONE);
        }
        // This local list holds the category tabs and is separate from the recyclerView field,
        // which holds the resource grid.
        RecyclerView recyclerView = view.findViewById(R.id.rv_wallpaper_tabs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The tab adapter wraps the static wallpaperTypes list, and clicks on a tab go to
        // WallpaperTabClickListener.
        tabAdapter = new WallpaperTabAdapter(getActivity(), wallpaperTypes);
        tabAdapter.setOnItemClickListener(new WallpaperTabClickListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tabAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // swipeToLoadLayout and errorView must both be set before the showError calls below,
        // because showError uses them without checks.
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        errorView = (TextView) view.findViewById(R.id.tv_home_error);
        boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(BpApplication.getAppContext());
        if (!isNetworkConnected) {
            showError(R.string.network_unavailable);
        }
        // Runs after the network check, so when both conditions hold the server-error text
        // replaces the offline text.
        if (serverError) {
            showError(R.string.error_server);
        }
        errorView.setOnClickListener(new HomeErrorClickListener(this));
        // Two columns; ResSpanSizeLookup decides how many of them each item spans.
        GridLayoutManager gridLayoutManager = new LwpLayoutManager(getContext(), 2);
        //给recyclerview设置布局管理器
        gridLayoutManager.setSpanSizeLookup(new ResSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        //recyclerview设置Adapter
        recyclerView.setAdapter(adapter);
        DividerWallpaperCategoryDecoration itemDecoration = new DividerWallpaperCategoryDecoration(16, 7);
        recyclerView.addItemDecoration(itemDecoration);
        // A pull-down calls onRefresh; a pull-up calls onLoadMore, which only ends the loading
        // state.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //给recyclerview添加滑动监听
        recyclerView.setOnScrollListener(new HomeScrollListener(this));

    }





    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the list first so the grid empties at once, then reloads; any exception is logged
        // instead of being thrown out of the listener.
        try {
            resModes.clear();
            adapter.notifyDataSetChanged();
            loadData();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onLoadMore() {
        // Stops the load-more indicator at once, and no further request is made.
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
        // Expects onViewCreated to have set swipeToLoadLayout already. Both indicators are reset
        // before the last list request is cancelled.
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
    /**
     * Builds the intent from the activity captured in onAttach and adds param under "param_name"
     * only when it is non-null. It then starts the activity with the activity_right_in and
     * activity_out_none animations from the cocos2dx library's resources.
     */
    public void startActivityWithParam(Class<?> cls, Parcelable param) {
        Intent intent = new Intent(activity, cls);
        if (param != null) {
            intent.putExtra("param_name", param);
        }
        this.getActivity().startActivity(intent);
        this.getActivity().overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Requests the list again each time the base class fires its lazy load, on top of the
        // request started in onCreate.
        loadData();
    }


}
