/*
 * Parses the config reply. It first reads code, msg and result from the envelope; result is itself
 * a JSON string, parsed again only when the code counts as success. The tags list on BpApplication
 * is then replaced, and a banner controller is built when a banner is present. Any parse error is
 * logged and ends the work at that point.
 */
package com.bp.launcher.activity;

import com.bp.BpApplication;
import com.bp.launcher.model.BannerRecommModel;
import com.bp.launcher.model.ResponseModel;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.Logger;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Expects an envelope whose result holds "tags", the packages that the emoji share row offers,
 * and optionally "banner", the desktop banner's recommendation.
 */
class ConfigResponseCallback extends StringCallback {
    final HomeActivity activity;

    ConfigResponseCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseData) {
        ResponseModel response = new ResponseModel();
        try {
            JSONObject object = new JSONObject(responseData);
            // getInt and getString throw when a field is missing; the catch below logs it and
            // leaves tags and banner untouched.
            response.code = object.getInt("code");
            response.msg = object.getString("msg");
            response.result = object.getString("result");
            // Returns before clearing, so a failed reply keeps the tags from earlier.
            if (!response.success()) {
                return;
            }
            JSONObject config = new JSONObject(response.result);
            JSONArray tags = config.getJSONArray("tags");
            // Cleared before refilling, so if the array holds a bad entry partway through, the
            // catch leaves only the tags read before it.
            BpApplication.getInstance().tags.clear();
            for (int i = 0; i < tags.length(); i++) {
                BpApplication.getInstance().tags.add(tags.getString(i));
            }
            if (config.has("banner")) {
                BannerRecommModel banner = new Gson().fromJson(config.getString("banner"), BannerRecommModel.class);
                activity.bannerView = new BannerController(activity, banner);
                // The banner opens at once only if the desktop is on its banner page right now;
                // otherwise it stays hidden here.
                if (activity.getDesktop().isBannerPage()) {
                    activity.openBanner();
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure() {
        Logger.error("init config failed");
    }
}
