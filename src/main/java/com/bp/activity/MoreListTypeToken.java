/*
 * Subclassing TypeToken keeps the List<ClassifyModel> element type available at runtime, so Gson
 * can turn the more-data JSON into ClassifyModel objects.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MoreListTypeToken extends TypeToken<List<ClassifyModel>> {
    final MoreDataResponseHandler outer;

    MoreListTypeToken(MoreDataResponseHandler outer) {
        this.outer = outer;
    }
}
