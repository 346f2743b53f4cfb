package com.bp.launcher.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bp.launcher.model.ResponseModel;
import com.bp.util.Logger;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Base of the theme list pages: the pull-to-refresh layout, the host's request listener, the
 * server error flag and a lazy load when the page is first shown.
 */
public abstract class RefreshBaseFragment extends Fragment {
    SwipeToLoadLayout swipeToLoadLayout;
    RequestListener requestListener;
    boolean serverError;
    private boolean lazyLoaded;

    /**
     * Told when a page starts and ends a request, so the host can show progress.
     */
    public interface RequestListener {
        void onRequestStart();

        void onRequestEnd();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RequestListener) {
            requestListener = (RequestListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * Runs once, when the page is first both resumed and visible in the pager.
     */
    public void onLazyLoad() {
    }

    public void onRefresh() {
    }

    abstract void loadData();

    abstract void showError(int msgRes);

    /**
     * Called by the list callbacks on any answer: stops the pull indicator and tells the host.
     */
    final void finishRequest() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (requestListener != null) {
            requestListener.onRequestEnd();
        }
    }

    /**
     * Reads the code/msg/result envelope; null unless code is 0 and result holds a list.
     */
    static <T> List<T> parseList(String body, Type type) {
        try {
            JSONObject object = new JSONObject(body);
            ResponseModel response = new ResponseModel();
            response.code = object.getInt("code");
            response.result = object.getString("result");
            if (response.success()) {
                return new Gson().fromJson(response.result, type);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }
}
