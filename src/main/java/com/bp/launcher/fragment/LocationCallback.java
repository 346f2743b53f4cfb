/*
 * Handles the location reply for NotifyFragment. It reads a code/msg/result envelope and, on
 * success, saves the time and hands the parsed LocationModel to the fragment. A failed code, a
 * null model, a JSON error or a failed request each clear the fragment's loading state. Success
 * and failure both make the location view clickable again.
 */
package com.bp.launcher.fragment;

import com.bp.core.util.LauncherSettings;
import com.bp.launcher.model.ResponseModel;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.Logger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LocationCallback extends StringCallback {
      final NotifyFragment fragment;

      LocationCallback(NotifyFragment fragment) {
         this.fragment = fragment;

      }

      @Override
      public void onSuccess(String responseData) {
         if(null!=fragment.locationView) {
            fragment.locationView.setClickable(true);
         }

         Logger.debug("location = " + responseData);
         ResponseModel response = new ResponseModel();

         try {
            JSONObject object = new JSONObject(responseData);
            response.code = object.getInt("code");
            response.msg = object.getString("msg");
            response.result = object.getString("result");
            if(response.success()) {
               // Saved before result is parsed, so the time is stored even if the model turns out
               // null.
               LauncherSettings.getInstance().setLastLocationTime(System.currentTimeMillis());
               Gson gson = new Gson();
               LocationModel model = gson.fromJson(response.result, LocationModel.class);
               if(null != model) {
                  // The prefix is stored on the fragment before updateLocation is called.
                  fragment.iconUrlPrefix = model.iconUrlPrefix;
                  fragment.updateLocation(model);
               } else {
                  fragment.setLoadingState(false);
               }
            } else {
               fragment.setLoadingState(false);
            }
         } catch (JSONException e) {
            fragment.setLoadingState(false);
            Logger.logException(e);
         }

      }

      @Override
      public void onFailure() {
         fragment.setLoadingState(false);
         if(null != fragment.locationView) {
            fragment.locationView.setClickable(true);
         }
         Logger.error("load Location failed");
      }

   }
