/*
 * Turns any editor action of the search field into a search submit, whatever its id or key event;
 * returning true marks the action as handled.
 */
package com.bp.launcher.activity.helper;

import android.view.KeyEvent;
import android.widget.TextView;

import com.bp.launcher.activity.HomeActivity;

class SearchActionListener implements TextView.OnEditorActionListener {
    private final HomeActivity home;

    SearchActionListener(HomeActivity home) {
        this.home = home;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        home.submitSearch();
        return true;
    }
}
