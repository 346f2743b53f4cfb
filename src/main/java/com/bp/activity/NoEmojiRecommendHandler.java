/*
 * Handles the exit-recommendation response for the no-emoji activity. It reads code, msg and
 * result from the JSON; on code 0 it parses result into the activity's recommendList and downloads
 * the icon and preview of the first entry, each through its own callback. A request failure is
 * only logged as a warning.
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

class NoEmojiRecommendHandler extends StringCallback {
    final ActMainActivityNoEmoji activity;

    NoEmojiRecommendHandler(ActMainActivityNoEmoji activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("Exit Recommend result:" + content);
        final ResponseModel responseModel = new ResponseModel();
        // Bad JSON or a missing key stops filling responseModel at that point. The exception is
        // only printed, and the code check below works with whatever was already set.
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
            Type type = new NoEmojiRecommendListTypeToken(this).getType();
            // recommendList is replaced even when the new list is empty; the early return then
            // skips both downloads.
            activity.recommendList = gson.fromJson(responseModel.result, type);
            if (activity.recommendList.isEmpty()) {
                return;
            }
            // Only entry 0 is used. Its iconPath goes to RecommIconNoEmojiCallback and its
            // recomPath to RecommPreviewNoEmojiCallback.
            FileDownloader.download(activity, activity.recommendList.get(0).iconPath,
                    new RecommIconNoEmojiCallback(this));
            FileDownloader.download(activity, activity.recommendList.get(0).recomPath,
                    new RecommPreviewNoEmojiCallback(this));
        }
    }

    @Override
    public void onFailure() {
        Logger.warn("load recommend data error");
    }
}
