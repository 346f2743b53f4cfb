/*
 * Reads code, msg and result from the JSON body into a ResponseModel, then, when code is 0,
 * decodes result as a list of ClassifyModel.
 */
package com.bp.activity;

import com.bp.launcher.model.ResponseModel;
import com.bp.model.ClassifyModel;
import com.bp.net.http.callback.StringCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the More page list into activity.classifies; the adapter is refreshed only while the
 * panel shows. A null or empty result keeps the old list.
 */
class RecommendRequestCallback extends StringCallback {
    final ActMainActivityNoEmoji activity;

    RecommendRequestCallback(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject obj = new JSONObject(content);
            responseModel.code = obj.getInt("code");
            responseModel.msg = obj.getString("msg");
            responseModel.result = obj.getString("result");
        } catch (JSONException e) {
            // A JSON error is only printed; the code check below then decides with whatever values
            // the model holds.
            e.printStackTrace();
        }
        if (responseModel.code == 0) {
            List<ClassifyModel> list = new Gson().fromJson(responseModel.result,
                    new TypeToken<List<ClassifyModel>>() {}.getType());
            if (list != null && list.size() > 0) {
                // clear and addAll refill the same list object, so an adapter already holding that
                // list sees the new items.
                activity.classifies.clear();
                activity.classifies.addAll(list);
                // While the panel is hidden, the list is only stored.
                if (activity.moreShowing) {
                    activity.classifyAdapter.setData(activity.classifies);
                }
            }
        }
    }

    @Override
    public void onFailure() {
    }
}
