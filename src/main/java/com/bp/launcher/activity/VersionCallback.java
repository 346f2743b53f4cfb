/*
 * Handles the answer of a version check. The JSON envelope is read into a ResponseModel; on
 * success its result string is parsed again as a JSON object holding the server's version. If that
 * versionCode is above the installed one, a dialog offers the update, and its positive button
 * calls back into this same object, which opens the market page for the app's own package.
 */
package com.bp.launcher.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bp.launcher.model.ResponseModel;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.AppInfoUtil;
import com.bp.util.Logger;

import org.json.JSONObject;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * Expects an envelope whose result holds versionCode and versionName. A version above the
 * installed one offers the market page.
 */
class VersionCallback extends StringCallback implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    VersionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseData) {
        ResponseModel response = new ResponseModel();
        try {
            JSONObject object = new JSONObject(responseData);
            response.code = object.getInt("code");
            response.msg = object.getString("msg");
            response.result = object.getString("result");
            // A non-success envelope ends the check quietly, with no dialog and no log.
            if (!response.success()) {
                return;
            }
            JSONObject version = new JSONObject(response.result);
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // For example, a server versionCode of 12 against an installed 11 shows the dialog,
            // while 11 or lower shows nothing.
            if (version.getInt("versionCode") > installed) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.update_title)
                        .setMessage(activity.getString(R.string.update_message, version.optString("versionName")))
                        .setPositiveButton(R.string.update_now, this)
                        .setNegativeButton(R.string.later, null)
                        .show();
            }
        } catch (Exception e) {
            // Malformed JSON, a missing field or a failed package lookup all end here and are only
            // logged.
            Logger.logException(e);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppInfoUtil.openMarket(activity, activity.getPackageName());
    }

    @Override
    public void onFailure() {
        Logger.error("version check failed");
    }
}
