/*
 * Before each test, opens the wallpaper screen through ActMainActivityTest.open, waits until three
 * emoji pages exist, and switches to the emoji tab. shareFirstEmoji then selects the second type
 * page and taps its first emoji. That tap records a recent emoji and opens the share popup, which
 * is read back with ActMainActivityTest.popup.
 */
package com.bp.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.data.local.ResourceManager;
import com.bp.launcher.activity.LeftPageTest;
import com.bumptech.glide.Glide;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static com.bp.activity.ActMainActivityTest.popup;
import static com.bp.testutil.TestWait.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// The emoji tab of the wallpaper screen: types and emojis from the back-end stand-in.
@RunWith(RobolectricTestRunner.class)
public class EmojiTabTest {
    private ActMainActivity a;

    @Before
    public void open() throws Exception {
        Glide.tearDown(); // its disk cache would stay in an earlier test's folder
        a = ActMainActivityTest.open();
        // Three fragments exist once the types have loaded; tabs are only selected after this.
        waitFor(() -> a.emojiFragments.size() == 3);
        a.findViewById(R.id.btn_emoji).performClick();
    }

    private int color(int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    // Opens type 1's page and taps its first emoji.
    private PopupWindow shareFirstEmoji() throws Exception {
        a.emojiTabs.getTabAt(1).select();
        // The fragment's view is the RecyclerView itself; two children means its emojis are laid
        // out and can be clicked.
        waitFor(() -> a.emojiFragments.get(1).getView() != null
                && ((RecyclerView) a.emojiFragments.get(1).getView()).getChildCount() == 2);
        ((RecyclerView) a.emojiFragments.get(1).getView()).getChildAt(0).performClick();
        return popup();
    }

    @Test
    public void bottomButtonsSwitchTabs() {
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_emoji_container).getVisibility());
        assertEquals(a.getColor(R.color.white), color(R.id.tv_btn_emoji));
        assertEquals(a.getColor(R.color.btn_bottom_normal), color(R.id.tv_btn_wallpaper));
        a.findViewById(R.id.btn_wallpaper).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rl_emoji_container).getVisibility());
        assertEquals(a.getColor(R.color.white), color(R.id.tv_btn_wallpaper));
    }

    @Test
    public void tappedEmojiJoinsRecentAndIsKeptAcrossStarts() throws Exception {
        shareFirstEmoji();
        // 11 is the id of the emoji the helper taps.
        assertEquals(11, a.dataManager.getRecentEmojis().get(0).id);
        a.onBackPressed();

        // Clearing the singleton by reflection makes getInstance build a new one, so finding emoji
        // 11 again shows that the recent list was stored and not only kept in memory.
        Field instance = ResourceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals(11, ResourceManager.getInstance().getRecentEmojis().get(0).id);
    }

    @Test
    public void shareRowSendsEmojiFileToTaggedAppOrChooser() throws Exception {
        LeftPageTest.startHome(); // the launcher's config request brings the tags
        waitFor(() -> !BpApplication.getInstance().tags.isEmpty());
        PopupWindow pop = shareFirstEmoji();
        RecyclerView row = pop.getContentView().findViewById(R.id.rv_share);
        waitFor(() -> row.getChildCount() == 2);
        // The click on the second share entry is repeated inside the wait until some activity has
        // been started.
        waitFor(() -> {
            row.getChildAt(1).performClick();
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        // The chooser wraps the send intent, whose stream is a content URI from the app's file
        // provider.
        Uri file = shadowOf(a).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("hd.ice.wolf.gorgeous.live.wallpapers.fileprovider", file.getAuthority());
        // The first entry targets a tagged app's package directly instead of a chooser.
        row.getChildAt(0).performClick();
        assertEquals("com.whatsapp", shadowOf(a).getNextStartedActivity().getPackage());

        pop.getContentView().findViewById(R.id.iv_share_close).performClick();
        assertFalse(pop.isShowing());
    }
}
