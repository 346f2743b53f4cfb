/*
 * Builds a drawer panel in code: a search field above a pager whose pages are CellContainer grids
 * of apps. setApps stores the full app list, and both setApps and every edit of the search text
 * rebuild all pages from that list through showApps. The pager's adapter reads the same pages
 * list, so the adapter is told after each rebuild. init must run before setApps, setIndicator,
 * open or close, because those use the views it creates; open and close also need setIndicator to
 * have been called.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;

import java.util.ArrayList;
import java.util.List;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The app drawer: a search field over pages of the installed apps. Text in the field filters the
 * apps by label.
 */
public class AppDrawerController extends FrameLayout {
    /**
     * Shared with the pager's PagesAdapter. showApps refills this list in place instead of
     * replacing it, so the adapter always sees the current pages.
     */
    private final List<CellContainer> pages = new ArrayList<>();
    /**
     * A private copy of the full app list; filtering reads from it and never changes it.
     */
    private final List<App> apps = new ArrayList<>();
    private LinearLayout drawer;
    private EditText searchInput;
    private ViewPager pager;
    private PagerIndicator indicator;

    public AppDrawerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        drawer = new LinearLayout(getContext());
        drawer.setOrientation(LinearLayout.VERTICAL);
        drawer.setBackgroundResource(R.color.home_drawer_background);
        // Starts hidden; open makes it visible.
        drawer.setVisibility(GONE);
        searchInput = new EditText(getContext());
        searchInput.setSingleLine();
        searchInput.setHint(R.string.home_search_apps);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showApps();
            }
        });
        pager = new ViewPager(getContext());
        pager.setAdapter(new PagesAdapter(pages));
        drawer.addView(searchInput);
        // A height of 0 with weight 1 makes the pager take all the height left below the search
        // field.
        drawer.addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(drawer);
    }

    public void setApps(List<App> apps) {
        this.apps.clear();
        this.apps.addAll(apps);
        showApps();
    }

    /**
     * Rebuilds every page from scratch. Apps whose label contains the trimmed, lower-cased search
     * text are placed in list order, and each page of COLUMNS x ROWS cells is filled before the
     * next one starts. With no search text every app is shown; if nothing matches, no pages
     * remain.
     */
    private void showApps() {
        final HomeActivity home = (HomeActivity) getContext();
        String filter = searchInput.getText().toString().trim().toLowerCase();
        pages.clear();
        int perPage = CellContainer.COLUMNS * CellContainer.ROWS;
        int shown = 0;
        for (final App app : apps) {
            if (!app._label.toLowerCase().contains(filter)) {
                continue;
            }
            // A new page starts whenever the count of shown apps is a multiple of perPage. With 4
            // x 5 = 20 cells, the apps at counts 0, 20 and 40 each start a page.
            if (shown % perPage == 0) {
                pages.add(new CellContainer(getContext()));
            }
            Item cell = new Item();
            // Gives the cell within the page, filled row by row. For shown = 22: 22 % 20 = 2, so x
            // = 2 % 4 = 2 and y = 2 / 4 = 0.
            cell._x = shown % perPage % CellContainer.COLUMNS;
            cell._y = shown % perPage / CellContainer.COLUMNS;
            AppItemView view = new AppItemView(home, app._label, app._icon);
            view.setOnClickListener(new AppClickListener(home, app));
            pages.get(pages.size() - 1).addItemView(view, cell);
            shown++;
        }
        pager.getAdapter().notifyDataSetChanged();
        // Returns to the first page without animation, because after filtering the old page index
        // may no longer exist.
        pager.setCurrentItem(0, false);
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    public View getDrawer() {
        return drawer;
    }

    public void setIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
        indicator.setPager(pager);
        indicator.setVisibility(drawer.getVisibility());
    }

    /**
     * The search counts as open while the field holds any text.
     */
    public boolean isSearchOpen() {
        return searchInput.getText().length() > 0;
    }

    public void closeSearch() {
        // Clearing the text fires afterTextChanged, so the pages are rebuilt with every app.
        searchInput.setText(null);
    }

    public void open(int x, int y) {
        drawer.setVisibility(VISIBLE);
        indicator.setVisibility(VISIBLE);
        // The circular reveal needs API 21 and an attached view; otherwise the drawer simply
        // appears. The end radius is this view's diagonal, so the circle covers the whole view
        // from any start point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && drawer.isAttachedToWindow()) {
            ViewAnimationUtils.createCircularReveal(drawer, x, y, 0, (float) Math.hypot(getWidth(), getHeight())).start();
        }
    }

    /**
     * x and y are not used here. The search is cleared first, so the next open shows every app,
     * and then the drawer and indicator hide at once.
     */
    public void close(int x, int y) {
        closeSearch();
        drawer.setVisibility(GONE);
        indicator.setVisibility(GONE);
    }
}
