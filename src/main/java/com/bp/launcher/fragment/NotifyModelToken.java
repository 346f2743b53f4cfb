/*
 * Subclass that captures NotifyModel as a Gson type; the callback field is only stored.
 */
package com.bp.launcher.fragment;

import com.bp.launcher.model.NotifyModel;
import com.google.gson.reflect.TypeToken;

class NotifyModelToken extends TypeToken<NotifyModel> {
      final NotifyCallback callback;

      NotifyModelToken(NotifyCallback callback) {
         this.callback = callback;
      }

   }
