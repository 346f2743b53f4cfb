package com.bp.launcher.activity.helper;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.widget.SearchBar;

/**
 * The search key of the search bar's keyboard submits the search.
 */
public class SearchBarBinder {
    private final HomeActivity home;
    private final SearchBar searchBar;

    public SearchBarBinder(HomeActivity home, SearchBar searchBar) {
        this.home = home;
        this.searchBar = searchBar;
    }

    public void bind() {
        searchBar.searchInput.setOnEditorActionListener(new SearchActionListener(home));
    }
}
