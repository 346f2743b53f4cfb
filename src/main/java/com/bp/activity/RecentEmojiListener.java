package com.bp.activity;

import com.bp.launcher.fragment.EmojiFragment;
import com.bp.launcher.model.EmojiType;

/**
 * A tapped emoji joins the recent list at its front and opens the share popup.
 */
class RecentEmojiListener implements EmojiFragment.OnEmojiClickListener {
    private final ActMainActivity activity;

    RecentEmojiListener(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiClick(EmojiType emoji) {
        activity.dataManager.addRecentEmoji(emoji);
        activity.recentEmojiFragment.setData(activity.dataManager.getRecentEmojis());
        activity.showEmojiShare(emoji);
    }
}
