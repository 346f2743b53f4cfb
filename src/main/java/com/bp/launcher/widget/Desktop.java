/*
 * Shows the desktop pages in a ViewPager. It builds one CellContainer per page from the page count
 * in LauncherSettings and fills each page with the stored desktop items for that page. The page
 * list is shared with the PagesAdapter, and initDesktop rebuilds it in place while keeping the
 * current page index. Edit mode is a flag that the long-press and click listeners on each page
 * switch on and off; every change is reported to the DesktopListener, which must be set before the
 * first switch.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bp.core.util.ItemSource;
import com.bp.core.util.ItemStore;
import com.bp.core.util.LauncherSettings;
import com.bp.g.provider.AppComponents;
import com.bp.launcher.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop: a pager of cell pages. A long press on a page enters edit mode, a click on a page
 * leaves it.
 */
public class Desktop extends ViewPager {

    public interface DesktopListener {
        void onEditModeEnter();

        void onEditModeExit();
    }

    /**
     * Shared with the adapter set in the constructor, and empty until initDesktop runs.
     */
    private final List<CellContainer> pages = new ArrayList<>();
    private boolean inEditMode;
    private DesktopListener listener;
    private PagerIndicator indicator;

    public Desktop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagesAdapter(pages));
    }

    public void initDesktop() {
        ItemStore store = AppComponents.getItemStore();
        // Read before the pages are dropped, so the same index is shown again after the rebuild;
        // ViewPager clamps the index if fewer pages remain.
        int current = getCurrentItem();
        pages.clear();
        for (int i = 0; i < AppComponents.getLauncherSettings().getDesktopPageCount(); i++) {
            CellContainer page = new CellContainer(getContext());
            page.setOnLongClickListener(new EditModeEnterListener(this));
            page.setOnClickListener(new EditModeExitListener(this));
            pages.add(page);
            for (Item item : store.getItems(ItemSource.Desktop, i)) {
                page.addItem(item);
            }
        }
        getAdapter().notifyDataSetChanged();
        setCurrentItem(current, false);
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    /**
     * The listener is called only when the mode actually changes. The result is always true.
     */
    boolean setEditMode(boolean editMode) {
        if (inEditMode != editMode) {
            inEditMode = editMode;
            if (editMode) {
                listener.onEditModeEnter();
            } else {
                listener.onEditModeExit();
            }
        }
        return true;
    }

    public boolean getInEditMode() {
        return inEditMode;
    }

    public CellContainer getCurrentPage() {
        // Null until initDesktop has built at least one page.
        return pages.isEmpty() ? null : pages.get(getCurrentItem());
    }

    public List<CellContainer> getPages() {
        return pages;
    }

    /**
     * The banner shows on the home page, the one Back returns to.
     */
    public boolean isBannerPage() {
        return getCurrentItem() == AppComponents.getLauncherSettings().getDefaultPage();
    }

    public boolean isCurrentPageEmpty() {
        return getCurrentPage().getChildCount() == 0;
    }

    /**
     * Deletes the page and its items; the last page left is only emptied.
     */
    public void removeCurrentPage() {
        LauncherSettings settings = AppComponents.getLauncherSettings();
        // The store drops the items of the current page, and the page count falls by one but not
        // below one: 3 pages become 2, and 1 stays 1. initDesktop then rebuilds every page from
        // the store.
        AppComponents.getItemStore().removePage(getCurrentItem());
        settings.setDesktopPageCount(Math.max(1, pages.size() - 1));
        initDesktop();
    }

    public void releaseItem(View view, boolean animate) {
        getCurrentPage().releaseItem(view, animate);
    }

    public void addItemToPage(Item item, int page) {
        // page must be the index of an existing page. This only adds the item's view; it does not
        // save the item to the store.
        pages.get(page).addItem(item);
    }

    public void setDesktopEditListener(DesktopListener listener) {
        this.listener = listener;
    }

    public void setPageIndicator(PagerIndicator indicator) {
        this.indicator = indicator;
        // The indicator follows this pager and is redrawn after each rebuild in initDesktop.
        indicator.setPager(this);
    }
}
