/*
 * Gson type token for List<RecommdModel>, written as a named subclass that also holds a
 * NoEmojiRecommendHandler.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NoEmojiRecommendListTypeToken extends TypeToken<List<RecommdModel>> {
    final NoEmojiRecommendHandler outer;

    NoEmojiRecommendListTypeToken(NoEmojiRecommendHandler outer) {
        this.outer = outer;
    }
}
