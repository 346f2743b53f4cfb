/*
 * A process-wide singleton that posts a wallpaper-list request for one type and parses the reply.
 * Before handing the list to its single listener, it marks each wallpaper whose stored unlock time
 * is still within UNLOCK_DURATION. Unlock times are kept through PrefUtil under a key built from
 * the wallpaper id, written by saveUnlocked and read by isUnlocked. setListener must be called
 * before loadWallpapers, because every outcome, including a network failure, calls the listener
 * without a null check.
 */
package com.bp.manager;

import com.bp.BpApplication;
import com.bp.data.WallpaperLoader;
import com.bp.g.network.WallpaperListRequest;
import com.bp.model.WallpaperModel;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.Logger;
import com.bp.util.PrefUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the wallpaper list of a type from the server and keeps, per wallpaper, the time it was
 * unlocked: an unlock lasts three days.
 */
public class WallpaperManager {
    /**
     * Three days in milliseconds: 3 × 24 × 3600 × 1000 = 259,200,000, with the final 1000L making
     * the last multiplication long.
     */
    static final long UNLOCK_DURATION = 3 * 24 * 3600 * 1000L;
    private static WallpaperManager instance;
    private WallpaperLoader.Callback listener;

    public static synchronized WallpaperManager getInstance() {
        if (instance == null) {
            instance = new WallpaperManager();
        }
        return instance;
    }

    public void setListener(WallpaperLoader.Callback listener) {
        this.listener = listener;
    }

    public void loadWallpapers(int typeCode, boolean refresh, String pkgName) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(typeCode));
        params.put("pkgName", pkgName);
        WallpaperListRequest request = new WallpaperListRequest();
        request.setParams(params);
        request.request(new StringCallback() {
            @Override
            public void onSuccess(String content) {
                List<WallpaperModel> list;
                try {
                    JSONObject obj = new JSONObject(content);
                    // A non-zero code counts as a failure even though the HTTP request itself
                    // succeeded.
                    if (obj.getInt("code") != 0) {
                        listener.onFailed();
                        return;
                    }
                    list = new Gson().fromJson(obj.getString("result"), new TypeToken<List<WallpaperModel>>() {
                    }.getType());
                } catch (Exception e) {
                    Logger.error(e);
                    listener.onFailed();
                    return;
                }
                for (WallpaperModel model : list) {
                    // Null entries in the parsed list are skipped instead of failing the whole
                    // list.
                    if (model != null && isUnlocked(model)) {
                        model.unLock = 1;
                    }
                }
                listener.onLoaded(list);
            }

            @Override
            public void onFailure() {
                listener.onFailed();
            }
        });
    }

    public void saveUnlocked(WallpaperModel model) {
        model.unLock = 1;
        PrefUtil.putLong(BpApplication.getAppContext(), "unlock_time_" + model.id, System.currentTimeMillis());
    }

    // The wallpaper's own app is installed on this device.
    public void markDownloaded(WallpaperModel model) {
    }

    private boolean isUnlocked(WallpaperModel model) {
        long elapsed = System.currentTimeMillis()
                - PrefUtil.getLong(BpApplication.getAppContext(), "unlock_time_" + model.id, 0L);
        return elapsed >= 0 && elapsed < UNLOCK_DURATION;
    }
}
