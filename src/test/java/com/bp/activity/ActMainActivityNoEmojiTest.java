/*
 * Drives ActMainActivityNoEmoji under Robolectric with WallpaperManagerShadow. Each test starts
 * the screen, waits until the carousel holds four wallpapers from the server, and then exercises
 * swiping, unlocking, applying live and static wallpapers, sharing, the More panel, the exit
 * recommendation and the popups. Ads are controlled through the static fields testReward and
 * testFill, which noAds resets after every test so one test's ad setup does not carry into the
 * next. The popup and nextUri helpers come from ActMainActivityTest, and waitFor polls until its
 * condition holds.
 */
package com.bp.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bp.launcher.activity.LoadActivity;
import com.bp.testutil.TestBackend;
import com.bp.testutil.TestReward;
import com.bp.testutil.WallpaperManagerShadow;
import com.bp.util.AppInfoUtil;
import com.bp.util.PrefUtil;
import com.bp.wallpaper.LivewWallpaperService;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.bp.activity.ActMainActivityTest.nextUri;
import static com.bp.activity.ActMainActivityTest.popup;
import static com.bp.testutil.TestWait.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

// The screen without the emoji tab, through its own helpers, against the back-end stand-in.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class ActMainActivityNoEmojiTest {
    /**
     * The screen opened by open for the current test.
     */
    private ActMainActivityNoEmoji a;

    @Before
    public void open() throws Exception {
        TestBackend.start();
        a = start(new Intent());
        // Tests index wallpapers 0 to 3 and depend on this count. Item 1 is the free live
        // wallpaper and item 2 is a locked one, as the tests below use them.
        waitFor(() -> a.wallpapers.size() == 4);
    }

    @After
    public void noAds() {
        RewardedVideoAd.testReward = null;
        InterstitialAd.testFill = false;
    }

    static ActMainActivityNoEmoji start(Intent intent) {
        // Each call builds a new activity through create, start and resume while preferences
        // persist, which lets tests simulate a second or third start.
        return Robolectric.buildActivity(ActMainActivityNoEmoji.class, intent).setup().get();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    private void swipeTo(int position) throws Exception {
        // waitFor blocks until the screen's currentIndex reaches the requested position.
        a.bannerRecycler.smoothScrollToPosition(position);
        waitFor(() -> a.currentIndex == position);
    }

    // Swipes to the free live wallpaper and waits until its downloaded scene shows.
    private String previewLive() throws Exception {
        swipeTo(1);
        waitFor(() -> a.dynamicShowing);
        // The scene folder is the download task's path plus /lwp/; the log checks below compare
        // against this form.
        return a.wallpapers.get(1).task.path + "/lwp/";
    }

    // Applies it: the interstitial plays first, then the system's live-wallpaper preview opens.
    private Intent applyLive() {
        // testFill lets the interstitial load succeed; idling the looper delivers that load, so
        // the ad is ready before Apply is clicked.
        InterstitialAd.testFill = true;
        a.loadInterstitialAd();
        shadowOf(getMainLooper()).idle();
        click(R.id.aplay);
        Intent preview = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        // The log line shows the interstitial closed before the chooser was started.
        assertTrue(logged("ads --> onAdClosed"));
        return preview;
    }

    static boolean logged(String text) {
        // Searches every message logged so far, at any level and under any tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void carouselFillsFromServer() {
        // The server lists id 101 first, and both the static Apply button and the banner show for
        // it.
        assertEquals(101, a.wallpapers.get(0).id);
        assertEquals(4, a.bannerAdapter.getItemCount());
        assertEquals(View.VISIBLE, visibility(R.id.aplay));
        assertEquals(View.VISIBLE, visibility(R.id.rl_linear));
    }

    @Test
    public void swipeToLiveWallpaperDownloadsAndShowsScene() throws Exception {
        String dir = previewLive();
        // The download reached 100%, its progress view is gone and the scene surface shows.
        assertEquals("100%", a.progressText.getText().toString());
        assertEquals(View.GONE, visibility(R.id.progress_display));
        assertEquals(View.VISIBLE, visibility(R.id.frame_surfaceview));
        assertTrue(new File(dir).isDirectory());
    }

    @Test
    public void onlyRewardUnlocksLockedWallpaperAndBannerHidesMeanwhile() throws Exception {
        swipeTo(2);
        assertEquals(View.VISIBLE, visibility(R.id.btn_unlock));
        assertEquals(View.GONE, visibility(R.id.rl_linear));
        click(R.id.btn_unlock);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, visibility(R.id.aplay));

        RewardedVideoAd.testReward = new TestReward();
        click(R.id.btn_unlock);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(R.id.aplay));
        assertEquals(0, AppInfoUtil.getLockLevel(a.wallpapers.get(2)));
    }

    @Test
    public void applyLiveWallpaperThenLauncherPopupOpensLauncher() throws Exception {
        previewLive();
        Intent preview = applyLive();
        // The banner is visible again for the free live wallpaper while the chooser is open.
        assertEquals(View.VISIBLE, visibility(R.id.rl_linear));
        // RESULT_OK from the chooser makes the screen toast and offer the launcher popup.
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, null);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        popup().getContentView().findViewById(R.id.bt_pop_ok).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
        // Go opens LoadActivity with hasWallpaper set and finishes this screen.
        assertTrue(next.getBooleanExtra("hasWallpaper", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void wallpaperServiceLoadsPreviewedThenAppliedScene() throws Exception {
        String dir = previewLive();
        Intent preview = applyLive();
        // A fresh engine created before any result reads the previewed folder: isPreview is true
        // because preview and applied paths differ.
        Robolectric.setupService(LivewWallpaperService.class).onCreateEngine().onCreate(null);
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("preview is true,path=" + dir));
        assertTrue(logged("LivewWallpaperService onReplaceEnd"));

        // After RESULT_OK the applied path equals the previewed one, so isPreview turns false and
        // a new engine loads the same folder as the applied one.
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, null);
        Robolectric.setupService(LivewWallpaperService.class).onCreateEngine().onCreate(null);
        assertTrue(logged("preview is false,path=" + dir));
    }

    @Test
    public void wallpaperServiceWithNothingAppliedLoadsNoScene() {
        // With empty preferences both paths are empty, isPreview is false and no scene replacement
        // ends.
        Robolectric.setupService(LivewWallpaperService.class).onCreateEngine().onCreate(null);
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("preview is false,path="));
        assertFalse(logged("LivewWallpaperService onReplaceEnd"));
    }

    @Test
    public void applyStaticWallpaperDownloadsSavesAndSetsIt() throws Exception {
        // Cleared so that the assertion below proves this test is the one that set a bitmap.
        WallpaperManagerShadow.bitmap = null;
        click(R.id.aplay);
        // The loading view shows while the image downloads and hides once it has been set.
        assertEquals(View.VISIBLE, visibility(R.id.wallpaper_loging));
        waitFor(() -> visibility(R.id.wallpaper_loging) == View.GONE);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertNotNull(WallpaperManagerShadow.bitmap);
        // The downloaded image is cached at the hashed path of the wallpaper's guidePath.
        assertTrue(new File(AppInfoUtil.getLocalPath(a.wallpapers.get(0).guidePath)).exists());
        assertTrue(popup().isShowing());
    }

    @Test
    public void shareSendsStoreLink() {
        click(R.id.share);
        // Share wraps the send intent in a chooser, so the inner intent is read from EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void morePanelListsServerAppsAndOpensMarket() throws Exception {
        // The More list arrives from the server asynchronously, so it has to be filled before the
        // panel opens.
        waitFor(() -> !a.classifies.isEmpty());
        click(R.id.getmore);
        waitFor(() -> a.moreShowing && a.classifyRecycler.getChildCount() > 0);
        assertEquals(View.VISIBLE, visibility(R.id.rl_more));
        a.classifyRecycler.getChildAt(0).performClick();
        assertEquals("market://details?id=" + a.classifies.get(0).pkgName, nextUri(a));
        // Back first closes the More panel instead of leaving the screen.
        a.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.rl_more));
    }

    @Test
    public void backShowsExitRecommendation() throws Exception {
        waitFor(() -> a.recommendList != null);
        a.onBackPressed();
        TextView title = popup().getContentView().findViewById(R.id.tv_recomm_title);
        assertTrue(title.getText().toString().endsWith("Ocean Live Wallpaper"));
        popup().getContentView().findViewById(R.id.bt_recomm_download).performClick();
        assertEquals("market://details?id=com.example.lwp.w102", nextUri(a));
        // Once an empty recommendation list arrives, back finishes the screen instead of showing
        // the dialog.
        new NoEmojiRecommendHandler(a).onSuccess("{\"code\":0,\"msg\":\"ok\",\"result\":[]}");
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void positionPastTheEndOfAShorterListOpensTheFirstEntry() throws Exception {
        // A recent destroy time with a saved position of 99, past the four-item list, falls back
        // to index 0.
        PrefUtil.putLong(a, "wallpaper_list_destroy_time", System.currentTimeMillis());
        PrefUtil.putInt(a, "wallpaper_list_last_position", 99);
        ActMainActivityNoEmoji again = start(new Intent());
        waitFor(() -> again.wallpapers.size() == 4);
        assertEquals(0, again.currentIndex);
    }

    @Test
    public void ratePopupFromSecondStartUntilDismissed() {
        // open already started the screen once, so this is the second start. Three seconds of
        // looper time let the delayed rate popup appear.
        ActMainActivityNoEmoji second = start(new Intent());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(second.markPopped);
        popup().getContentView().findViewById(R.id.bt_pop_cancel).performClick();
        // Cancel dismisses the popup and stores the dismissal time; the third start then shows no
        // rate popup.
        assertTrue(PrefUtil.getLong(second, "POP_MARK_DISMISSTIME", 0L) > 0);

        ActMainActivityNoEmoji third = start(new Intent());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(third.markPopped);
    }

    @Test
    public void fromLauncherSkipsLauncherPopupAndExitDialog() {
        ActMainActivityNoEmoji fromLauncher = start(new Intent().putExtra("fromLauncher", true));
        // Opened with fromLauncher true, the screen shows no launcher popup even when asked, and
        // back finishes it at once without the exit dialog.
        fromLauncher.showRecommLauncher(true);
        assertNull(popup());
        fromLauncher.onBackPressed();
        assertTrue(fromLauncher.isFinishing());
    }
}
