/*
 * Drives the wallpaper screen end to end under Robolectric. Each test starts TestBackend and
 * builds ActMainActivity through open, then uses waitFor on fields that fill in after setup. It
 * clicks views and checks toasts, popups, started intents and stored preferences. The static
 * helpers open and popup are also called from EmojiTabTest. The ad switches on InterstitialAd,
 * RewardedVideoAd and AdLoader are static, so noAds resets them after every test and one test's ad
 * fill cannot reach the next.
 */
package com.bp.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.LoadActivity;
import com.bp.model.WallpaperModel;
import com.bp.testutil.TestBackend;
import com.bp.testutil.TestReward;
import com.bp.testutil.WallpaperManagerShadow;
import com.bp.util.AppInfoUtil;
import com.bp.util.PrefUtil;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.bp.activity.ActMainActivityNoEmojiTest.logged;
import static com.bp.testutil.TestWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class ActMainActivityTest {
    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000, used to move stored timestamps back
     * by whole days.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void noAds() {
        // Runs after each test whether it passed or failed, because these fields are static and
        // would otherwise stay set for later tests.
        InterstitialAd.testFill = false;
        // A null reward means an unlock click earns nothing, which the first click in
        // unlockNeedsTheReward depends on.
        RewardedVideoAd.testReward = null;
        AdLoader.testAd = null;
    }

    static ActMainActivity open(Intent intent) throws InterruptedException {
        TestBackend.start();
        // setup() runs the activity through create, start and resume before the list is checked.
        ActMainActivity a = Robolectric.buildActivity(ActMainActivity.class, intent).setup().get();
        // The list fills in after setup returns, so this waits for it; tests that read
        // wallpaperList.get(1) or higher indexes depend on this wait.
        waitFor(() -> a.wallpaperList.size() > 1);
        return a;
    }

    static ActMainActivity open() throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), ActMainActivity.class));
    }

    static void swipeTo(ActMainActivity a, int position) throws InterruptedException {
        // smoothScrollToPosition only starts the scroll, and currentIndex changes once the scroll
        // settles; waiting here lets later visibility checks see the new item.
        a.bannerRecycler.smoothScrollToPosition(position);
        waitFor(() -> a.currentIndex == position);
    }

    static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    static PopupWindow popup() {
        // Returns the most recently shown popup in the application, whichever screen opened it, so
        // callers read it right after the action that shows one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void prefs(String key, long value) {
        PrefUtil.putLong(RuntimeEnvironment.getApplication(), key, value);
    }

    static String nextUri(Activity a) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // intent started after it.
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    @Test
    public void openPutsInstalledFirstAndEmptyAnswerToasts() throws Exception {
        // With this package installed, the assertions expect wallpaper 104 first and 101 second.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.lwp.w104";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        ActMainActivity a = open();
        assertEquals(104, a.wallpaperList.get(0).id);
        assertEquals(101, a.wallpaperList.get(1).id);
        // An empty list passed to the callback counts as a failed load and produces the network
        // error toast.
        new WallpaperListCallback(a).onLoaded(new ArrayList<>());
        assertEquals("Network Error !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeSelectsLockedItem() throws Exception {
        ActMainActivity a = open();
        // Item 0 is open, so the apply button shows at start.
        assertEquals(View.VISIBLE, visibility(a, R.id.aplay));
        // Index 2 is a locked item, so the unlock button replaces apply and the lock text names
        // three days.
        swipeTo(a, 2);
        assertEquals(View.VISIBLE, visibility(a, R.id.btn_unlock));
        assertEquals(View.GONE, visibility(a, R.id.aplay));
        assertEquals("the live wallpaper for 3 days", a.lockText.getText().toString());
    }

    @Test
    public void livePreviewDownloadsUnpacksAndShowsScene() throws Exception {
        ActMainActivity a = open();
        swipeTo(a, 1);
        // surfaceVisible turning true marks the end of the download and unpack in this test, so
        // the checks below see finished state.
        waitFor(() -> a.surfaceVisible);
        DownloadTask task = a.wallpaperList.get(1).task;
        assertEquals("100%", a.progressText.getText().toString());
        // The scene is shown from the task folder plus /lwp/, the folder the archive is unpacked
        // into.
        assertEquals(task.path + "/lwp/", a.currentShowPath);
        assertTrue(new File(task.path, "lwp").isDirectory());
        assertEquals(View.VISIBLE, visibility(a, R.id.frame_surfaceview));
        // A new DownloadTask for the same resource path is expected to read status 2 once the file
        // is already on disk.
        assertEquals(2, new DownloadTask(1, a.wallpaperList.get(1).resPath).status);
    }

    @Test
    public void unlockNeedsTheReward() throws Exception {
        ActMainActivity a = open();
        swipeTo(a, 2);
        // No reward is configured yet (noAds left it null), so this click leaves the item locked.
        a.findViewById(R.id.btn_unlock).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(a, R.id.btn_unlock));
        // With a TestReward the same click grants the reward, unlocks item 103, hides the reward
        // frame and stores the unlock time.
        RewardedVideoAd.testReward = new TestReward();
        a.findViewById(R.id.btn_unlock).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(a, R.id.aplay));
        assertEquals(View.GONE, visibility(a, R.id.fl_reward_ad));
        assertTrue(PrefUtil.getLong(a, "unlock_time_103", 0) > 0);
    }

    @Test
    public void applyLiveAfterInterstitialThenGoToLauncher() throws Exception {
        // testFill makes an interstitial available, so applying shows and closes it before the
        // live-wallpaper chooser starts.
        InterstitialAd.testFill = true;
        ActMainActivity a = open();
        swipeTo(a, 1);
        a.findViewById(R.id.aplay).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertTrue(logged("ads --> onAdClosed"));
        // Returning RESULT_OK from the chooser triggers the success toast and the popup that
        // offers the launcher.
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, null);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        popup().getContentView().findViewById(R.id.bt_pop_ok).performClick();
        Intent load = shadowOf(a).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), load.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // LoadActivity is expected to forward straight to HomeActivity and then finish.
        Activity loader = Robolectric.buildActivity(LoadActivity.class, load).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loader.isFinishing());
    }

    @Test
    public void applyStaticDownloadsSavesAndSets() throws Exception {
        // Cleared first, so a non-null bitmap afterwards proves this test's apply set it.
        WallpaperManagerShadow.bitmap = null;
        ActMainActivity a = open();
        a.findViewById(R.id.aplay).performClick();
        // The loading view shows while the image downloads and is set, and hides once both are
        // done.
        assertEquals(View.VISIBLE, visibility(a, R.id.wallpaper_loging));
        waitFor(() -> visibility(a, R.id.wallpaper_loging) == View.GONE);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // The guide image is saved at the local path that AppInfoUtil derives from its URL.
        assertTrue(new File(AppInfoUtil.getLocalPath(a.wallpaperList.get(0).guidePath)).exists());
        assertEquals(8, WallpaperManagerShadow.bitmap.getWidth());
        assertTrue(popup().isShowing());
    }

    @Test
    public void shareSendsStoreLink() throws Exception {
        ActMainActivity a = open();
        a.findViewById(R.id.share).performClick();
        // Share goes through a chooser, so the send intent is the EXTRA_INTENT inside the started
        // intent.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void morePanelListsOpensAndCloses() throws Exception {
        ActMainActivity a = open();
        waitFor(() -> !a.classifyList.isEmpty());
        a.findViewById(R.id.getmore).performClick();
        waitFor(() -> a.classifyShowing);
        assertEquals(View.VISIBLE, visibility(a, R.id.rl_more));
        RecyclerView.Adapter adapter = a.classifyRecycler.getAdapter();
        // Creating and binding a holder directly gives a view for position 1 without waiting for
        // layout; clicking it opens that entry's store page.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(a.classifyRecycler, 0);
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertEquals("market://details?id=" + a.classifyList.get(1).pkgName, nextUri(a));
        long t = SystemClock.uptimeMillis();
        View more = a.findViewById(R.id.rl_more);
        // A horizontal swipe from x 10 to x 200 at a constant y of 100 closes the panel.
        more.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        more.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 100, 0));
        assertEquals(View.GONE, more.getVisibility());
        // at most one request per 5 minutes
        a.classifyList.clear();
        // The list is cleared and a second request is sent right after the first; the sleep and
        // idle give any reply time to arrive and be posted, and the list must still be empty.
        a.requestMoreData();
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertTrue(a.classifyList.isEmpty());
    }

    @Test
    public void backShowsExitRecommendationUnlessFromLauncher() throws Exception {
        ActMainActivity a = open();
        // Back is pressed only after the recommendation preview has loaded.
        waitFor(() -> a.recommPreviewBitmap != null);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        PopupWindow exit = popup();
        exit.getContentView().findViewById(R.id.bt_recomm_download).performClick();
        assertEquals("market://details?id=" + a.recommList.get(0).pkgName, nextUri(a));
        // The same back action on a screen opened from the launcher behaves differently:
        // showRecommPopup(true) shows no new popup, so the latest popup is still the exit one, and
        // back finishes.
        ActMainActivity fromLauncher = open(new Intent(a, ActMainActivity.class).putExtra("fromLauncher", true));
        fromLauncher.showRecommPopup(true);
        assertSame(exit, popup());
        fromLauncher.onBackPressed();
        assertTrue(fromLauncher.isFinishing());
        // A reply with an empty result list leaves nothing to recommend, so back then finishes the
        // first screen too.
        new RecommendResponseHandler(a).onSuccess("{\"code\":0,\"msg\":\"ok\",\"result\":[]}");
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratePopupEveryThreeDaysOutsideEmojiTab() throws Exception {
        // Storing false under START_FIST marks this as a later start, which lets the rate popup
        // appear by itself.
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "START_FIST", false);
        ActMainActivity a = open();
        waitFor(() -> a.markShowing);
        popup().getContentView().findViewById(R.id.bt_pop_cancel).performClick();
        assertFalse(a.markShowing);
        // Cancelling records the dismissal time as the current time.
        assertTrue(PrefUtil.getLong(a, "POP_MARK_DISMISSTIME", 0) > System.currentTimeMillis() - DAY);
        // Within three days of a dismissal the startup check shows nothing.
        new StartupDelayRunnable(a).run();
        assertFalse(a.markShowing);
        // Four days after the dismissal the popup stays hidden while the emoji tab is selected and
        // appears again on the wallpaper tab.
        prefs("POP_MARK_DISMISSTIME", System.currentTimeMillis() - 4 * DAY);
        a.findViewById(R.id.btn_emoji).performClick();
        new StartupDelayRunnable(a).run();
        assertFalse(a.markShowing);
        a.findViewById(R.id.btn_wallpaper).performClick();
        new StartupDelayRunnable(a).run();
        assertTrue(a.markShowing);
    }

    @Test
    public void adPlaceholderBeforeEveryFourthShowsNativeAd() throws Exception {
        AdLoader.testAd = new UnifiedNativeAd() {
            public String getHeadline() {
                return "Native headline";
            }
        };
        ActMainActivity a = open();
        // The top ad layout stays hidden even though a native ad is available.
        assertEquals(View.GONE, visibility(a, R.id.main_ad_layout));
        List<WallpaperModel> list = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            // Nine items built by cycling indexes 0 to 3.
            list.add(a.wallpaperList.get(i % 4));
        }
        a.setWallpaperList(list);
        // A placeholder goes before every fourth wallpaper, so 9 items gain 2 and become 11:
        // wallpapers 0–3, then an ad at 4, wallpapers 4–7 at 5–8, then an ad at 9, and wallpaper 8
        // at 10.
        assertEquals(11, a.wallpaperList.size());
        for (int i = 0; i < 11; i++) {
            assertEquals(i == 4 || i == 9 ? 1 : 0, a.wallpaperList.get(i).isAd);
        }
        RecyclerView.Adapter adapter = a.bannerAdapter;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(a.bannerRecycler, 0);
        // Binding the placeholder at 4 fills it with the native ad's headline.
        adapter.onBindViewHolder(holder, 4);
        assertEquals("Native headline", ((TextView) holder.itemView.findViewById(R.id.tv_res_ad)).getText().toString());
    }

    @Test
    public void positionRestoredOnlyWithinTenMinutes() throws Exception {
        // Destroyed 9 minutes ago with saved position 2, so position 2 is restored.
        prefs("wallpaper_list_destroy_time", System.currentTimeMillis() - 9 * 60 * 1000L);
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "wallpaper_list_last_position", 2);
        assertEquals(2, open().currentIndex);
        // Position 99 is past the end of the list, so the index falls back to 0.
        PrefUtil.putInt(RuntimeEnvironment.getApplication(), "wallpaper_list_last_position", 99);
        assertEquals(0, open().currentIndex);
        // Eleven minutes is past the ten-minute window, so the saved position is ignored.
        prefs("wallpaper_list_destroy_time", System.currentTimeMillis() - 11 * 60 * 1000L);
        assertEquals(0, open().currentIndex);
    }

    @Test
    public void unlockLastsThreeDays() throws Exception {
        // Item 103 was unlocked 2 days ago and is still open (level 0); item 104 was unlocked 4
        // days ago, is past the three-day window and reads level 2 again.
        prefs("unlock_time_103", System.currentTimeMillis() - 2 * DAY);
        prefs("unlock_time_104", System.currentTimeMillis() - 4 * DAY);
        ActMainActivity a = open();
        assertEquals(0, AppInfoUtil.getLockLevel(a.wallpaperList.get(2)));
        assertEquals(2, AppInfoUtil.getLockLevel(a.wallpaperList.get(3)));
    }
}
