/*
 * Subclassing TypeToken keeps the List<RecommdModel> element type available at runtime, so Gson
 * can build the exit recommendation list.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendListTypeToken extends TypeToken<List<RecommdModel>> {
    final RecommendResponseHandler outer;

    RecommendListTypeToken(RecommendResponseHandler outer) {
        this.outer = outer;
    }
}
