/*
 * Holds one single-line EditText whose keyboard action is Search. search sends the trimmed text to
 * whatever activity handles a web search. collapse empties the field, clears its focus and hides
 * the keyboard. searchInput is public, so callers can reach the field directly.
 */
package com.bp.launcher.widget;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The desktop's search field: the text is searched for on the web.
 */
public class SearchBar extends FrameLayout {
    public final EditText searchInput;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchInput = new EditText(context);
        searchInput.setSingleLine();
        searchInput.setHint(R.string.home_search_hint);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(searchInput);
    }

    public void collapse() {
        searchInput.setText(null);
        searchInput.clearFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Throws on an empty query, and when no app can take the search.
     */
    public void search() {
        // Because of the trim, a query of only spaces counts as empty and also throws.
        String query = searchInput.getText().toString().trim();
        if (query.isEmpty()) {
            throw new IllegalArgumentException("empty query");
        }
        // The query travels in the SearchManager.QUERY extra of the web-search intent.
        getContext().startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, query));
    }
}
