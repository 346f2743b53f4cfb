/*
 * Binds ListCallback to IconFragment's own icon list and adapter, with a TypeToken that gives List
 * of IconModel as the type for parsing.
 */
package com.bp.launcher.fragment;

import com.bp.launcher.model.IconModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The answer to IconFragment's icon pack list.
 */
class IconListCallback extends ListCallback<IconModel> {
    IconListCallback(IconFragment fragment) {
        super(fragment, fragment.iconModels, fragment.adapter, new TypeToken<List<IconModel>>() {
        }.getType());
    }
}
