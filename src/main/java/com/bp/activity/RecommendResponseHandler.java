/*
 * Handles the exit-recommendation response for the main activity. It reads code, msg and result
 * from the JSON; on code 0 it parses result into recommList and fetches the first entry's two
 * images. Parse errors are printed and a request failure is logged as a warning.
 */
package com.bp.activity;

import com.bp.download.FileDownloader;
import com.bp.launcher.model.ResponseModel;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendResponseHandler extends StringCallback {
    final ActMainActivity activity;

    RecommendResponseHandler(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("Exit Recommend result:" + content);
        final ResponseModel responseModel = new ResponseModel();
        // If the JSON is malformed or a key is missing, filling responseModel stops there. The
        // exception is only printed, and the check below works with whatever fields were set.
        try {
            JSONObject obj = new JSONObject(content);
            responseModel.code = obj.getInt("code");
            responseModel.msg = obj.getString("msg");
            responseModel.result = obj.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.code == 0) {
            Logger.debug("Exit Recommend result: result = " + responseModel.result);
            Gson gson = new Gson();
            // RecommendListTypeToken supplies List<RecommdModel>, so Gson builds RecommdModel
            // entries rather than generic maps.
            Type type = new RecommendListTypeToken(this).getType();
            activity.recommList = gson.fromJson(responseModel.result, type);
            // recommList has already been replaced when this check runs, so an empty response
            // leaves an empty list and starts no downloads.
            if (activity.recommList.isEmpty()) {
                return;
            }
            // The icon of entry 0 fills recommIconBitmap and its preview fills recommPreviewBitmap,
            // each through its own callback.
            FileDownloader.download(activity, activity.recommList.get(0).iconPath,
                    new RecommIconCallback(this));
            FileDownloader.download(activity, activity.recommList.get(0).recomPath,
                    new RecommPreviewCallback(this));
        }
    }

    @Override
    public void onFailure() {
        // A failed request keeps the previous recommList and bitmaps.
        Logger.warn("load recommend data error");
    }
}
