/*
 * Parses the more-data response into ClassifyModel entries and replaces the activity's
 * classifyList with them. The adapter is refreshed right away only while the classify panel is
 * showing.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.bp.launcher.model.ResponseModel;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MoreDataResponseHandler extends StringCallback {
    final ActMainActivity activity;

    MoreDataResponseHandler(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("moredata content = " + content);
        final ResponseModel responseModel = new ResponseModel();
        // If the JSON is malformed or a key is missing, filling responseModel stops at that point.
        // The exception is only printed, and the code check below works with whatever fields were
        // already set.
        try {
            JSONObject obj = new JSONObject(content);
            responseModel.code = obj.getInt("code");
            responseModel.msg = obj.getString("msg");
            responseModel.result = obj.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.code == 0) {
            Gson gson = new Gson();
            // MoreListTypeToken supplies the full List<ClassifyModel> type, so Gson builds
            // ClassifyModel objects rather than generic maps.
            Type type = new MoreListTypeToken(this).getType();
            List<ClassifyModel> list = gson.fromJson(responseModel.result, type);
            // A null or empty result leaves the previous classifyList in place instead of clearing
            // it.
            if (list != null && list.size() > 0) {
                activity.classifyList.clear();
                activity.classifyList.addAll(list);
                // While the panel is hidden, the new data only lands in classifyList.
                if (activity.classifyShowing) {
                    activity.classifyAdapter.setData(activity.classifyList);
                }
            }
        }
    }

    @Override
    public void onFailure() {
    }
}
