package com.bp.launcher.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bp.launcher.fragment.HomeFragment;
import com.bp.launcher.fragment.IconFragment;
import com.bp.launcher.fragment.RefreshBaseFragment;
import com.google.android.material.tabs.TabLayout;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

/**
 * The theme list: one tab per resource type, then the icon packs. The pages report their
 * requests here, shown as a bar under the tabs.
 */
public class ThemeListActivity extends AppCompatActivity implements RefreshBaseFragment.RequestListener {
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_list);
        loadingView = findViewById(R.id.pb_loading);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ThemePagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.theme_tabs)));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pages cancel their requests on pause, so no end will come for them.
        onRequestEnd();
    }

    @Override
    public void onRequestStart() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestEnd() {
        loadingView.setVisibility(View.GONE);
    }

    static class ThemePagerAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        ThemePagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Resource types count from 1, and type 1 has the categories; the last tab is icons.
            if (position == titles.length - 1) {
                return IconFragment.newInstance(false);
            }
            return HomeFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
