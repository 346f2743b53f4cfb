/*
 * Handles the emoji type response for ActMainActivity: the body must be JSON with code 0, and Gson
 * decodes its result string into EmojiType items. For each type, a custom tab view with the type's
 * icon and title and an EmojiFragment for its id are added in the same order, so tab and page
 * positions stay aligned. Taps in those pages go to RecentEmojiListener.
 */
package com.bp.activity;

import android.view.View;
import android.widget.ImageView;

import com.bp.launcher.fragment.EmojiFragment;
import com.bp.launcher.model.EmojiType;
import com.bp.net.http.callback.StringCallback;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import org.json.JSONObject;

import java.util.List;

/**
 * Adds a tab and a page for each emoji type after the recent tab, then links tabs and pages.
 */
class EmojiTypeCallback extends StringCallback {
    private final ActMainActivity activity;

    EmojiTypeCallback(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        List<EmojiType> types;
        try {
            JSONObject obj = new JSONObject(content);
            // Any non-zero code returns quietly, leaving only the tabs already present.
            if (obj.getInt("code") != 0) {
                return;
            }
            types = new Gson().fromJson(obj.getString("result"), new TypeToken<List<EmojiType>>() {}.getType());
        } catch (Exception e) {
            Logger.error(e);
            return;
        }
        for (EmojiType type : types) {
            View tabView = View.inflate(activity, R.layout.item_emoji_recent_tab, null);
            ImageLoader.loadImage(activity, (ImageView) tabView.findViewById(R.id.iv_tab_emoji), type.resourcePath, R.drawable.emoji_default);
            // Passing false keeps the currently selected tab selected while the new tabs are
            // added.
            activity.emojiTabs.addTab(activity.emojiTabs.newTab().setCustomView(tabView).setContentDescription(type.title), false);
            EmojiFragment fragment = EmojiFragment.newInstance(type.id);
            fragment.setListener(new RecentEmojiListener(activity));
            activity.emojiFragments.add(fragment);
        }
        activity.emojiPagerAdapter.notifyDataSetChanged();
        // Tab taps move the pager and page swipes move the tabs, keeping the two in step.
        activity.emojiTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(activity.emojiViewPager));
        activity.emojiViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(activity.emojiTabs));
    }

    @Override
    public void onFailure() {
    }
}
