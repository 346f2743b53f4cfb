/*
 * A PagerAdapter over the caller's list of views, kept by reference. instantiateItem attaches the
 * page view and returns it as the page key, and destroyItem detaches it, so each view must appear
 * in the list only once and have no other parent.
 */
package com.bp.launcher.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Serves a list of page views; a changed list rebuilds every page.
 */
class PagesAdapter extends PagerAdapter {
    private final List<? extends View> pages;

    PagesAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager on notifyDataSetChanged that every page is gone, so all
        // pages are destroyed and built again from the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
