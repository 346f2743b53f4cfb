/*
 * Fills NotifyFragment from the notify reply. It reads a code/msg/result envelope, parses result
 * into a NotifyModel and copies its app, wallpaper and icon lists onto the fragment. It then
 * builds the preview and path lists from them and refreshes the fragment's adapter. An error while
 * reading the envelope is only logged, and the success check then uses whichever fields were
 * already set. A failed request is only logged.
 */
package com.bp.launcher.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.bp.launcher.model.APPCommModel;
import com.bp.launcher.model.NotifyModel;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.WallpaperModel;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONObject;

class NotifyCallback extends StringCallback {
      final NotifyFragment fragment;
      NotifyCallback(NotifyFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public void onSuccess(String responseData) {
         Log.i(fragment.TAG, responseData);
         ResponseModel response = new ResponseModel();

         try {
            JSONObject object = new JSONObject(responseData);
            response.code = object.getInt("code");
            response.msg = object.getString("msg");
            response.result = object.getString("result");
         } catch (Exception e) {
            Logger.logException(e);
         }

         if(response.success()) {
            try {
               Gson gson = new Gson();
               // The TypeToken subclass gives Gson the NotifyModel type.
               Type token = (new NotifyModelToken(this)).getType();
               NotifyModel model = gson.fromJson(response.result, token);
               // A null model leaves every fragment field as it was.
               if(null == model) {
                  return;
               }

               fragment.appModels = model.app;
               fragment.wallpaperModels = model.wallpaper;
               fragment.iconModels = model.icon;
               if(null != fragment.iconModels && fragment.iconModels.size() > 0) {
                  // Only the first icon's preview is loaded into previewView.
                  fragment.previewPath = fragment.iconModels.get(0).previewPath;
                  ImageLoader.loadImage(fragment.previewView, fragment.previewPath);
               }

               if(null != fragment.wallpaperModels && fragment.wallpaperModels.size() > 0) {
                  // Cleared only when the new list is non-empty, so an empty or missing wallpaper
                  // list keeps the previous paths.
                  fragment.wallpaperPaths.clear();


                  for(WallpaperModel temp : fragment.wallpaperModels) {
                     if(null != temp) {
                        // Null entries are skipped, but an entry whose guidePath is null is still
                        // added.
                        fragment.wallpaperPaths.add(temp.guidePath);
                     }
                  }
               }

               if(null != fragment.appModels && fragment.appModels.size() > 0) {
                  fragment.appPaths.clear();


                  for(APPCommModel item : fragment.appModels) {
                     // Keeps only non-empty paths: apps with larPrePath "a", then "", then a null
                     // entry give appPaths ["a"].
                     if(null != item && !TextUtils.isEmpty(item.larPrePath)) {
                        fragment.appPaths.add(item.larPrePath);
                     }
                  }
               }

               // Runs even when none of the lists changed.
               fragment.adapter.notifyDataSetChanged();
               if(null != fragment.appPaths) {
                  fragment.appPaths.size();
               }
            } catch (Exception e) {
               Logger.logException(e);
            }

         }
      }

      @Override
      public void onFailure() {
         Log.i("bpset", "fail ----");
      }
   }
