/*
 * Parses the whole reply straight into Weather, with no code/msg envelope, and passes it to the
 * fragment's setWeather; a failed request only clears the fragment's loading state.
 */
package com.bp.launcher.fragment;

import com.bp.launcher.model.weather.Weather;
import com.bp.net.http.callback.StringCallback;
import com.google.gson.Gson;

class WeatherCallback extends StringCallback {
      final NotifyFragment fragment;

      WeatherCallback(NotifyFragment fragment) {
         this.fragment = fragment;

      }

      @Override
      public void onSuccess(String responseData) {
         Gson gson = new Gson();
         Weather weather = gson.fromJson(responseData, Weather.class);
         fragment.setWeather(weather);
      }

      @Override
      public void onFailure() {
         fragment.setLoadingState(false);
      }
   }
