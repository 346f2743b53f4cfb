/*
 * Ties the shared list handling to HomeFragment's resource list and adapter, and parses the result
 * as a list of ResMode.
 */
package com.bp.launcher.fragment;

import com.bp.model.ResMode;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The answer to HomeFragment's resource list.
 */
class ResListCallback extends ListCallback<ResMode> {
    ResListCallback(HomeFragment fragment) {
        super(fragment, fragment.resModes, fragment.adapter, new TypeToken<List<ResMode>>() {
        }.getType());
    }
}
