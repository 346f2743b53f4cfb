package com.bp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.launcher.activity.LoadActivity;
import com.bp.testutil.TestBackend;
import com.bp.util.PrefUtil;
import com.bp.wallpaper.LivewWallpaperService;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActMainActivityNoEmojiTest {
    private ActMainActivityNoEmoji a;

    @Before
    public void open() {
        TestBackend.start();
        a = start(new Intent());
        await(() -> a.wallpapers.size() == 4);
    }

    @After
    public void noAds() {
        RewardedVideoAd.testReward = null;
        InterstitialAd.testFill = false;
    }

    static ActMainActivityNoEmoji start(Intent intent) {
        return Robolectric.buildActivity(ActMainActivityNoEmoji.class, intent).setup().get();
    }

    static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    // Swipes to the free live wallpaper and waits until its downloaded scene shows.
    private String previewLive() {
        new PageChangeListener(a).onPageSelected(1);
        await(() -> a.dynamicShowing);
        return a.wallpapers.get(1).task.path + "/lwp/";
    }

    // Applies the previewed live wallpaper: the interstitial plays first, then the system preview.
    private Intent applyLive() {
        InterstitialAd.testFill = true;
        a.loadInterstitialAd();
        shadowOf(getMainLooper()).idle();
        click(R.id.aplay);
        Intent preview = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        return preview;
    }

    @Test
    public void carouselFillsFromServer() {
        assertEquals(101, a.wallpapers.get(0).id);
        assertEquals(4, a.bannerAdapter.getItemCount());
        assertEquals(View.VISIBLE, visibility(R.id.aplay));
        assertEquals(View.VISIBLE, visibility(R.id.rl_linear));
    }

    @Test
    public void swipeToLiveWallpaperDownloadsAndShowsScene() {
        String dir = previewLive();
        assertEquals("100%", a.progressText.getText().toString());
        assertEquals(View.GONE, visibility(R.id.progress_display));
        assertEquals(View.VISIBLE, visibility(R.id.frame_surfaceview));
        assertTrue(new File(dir).isDirectory());
    }

    @Test
    public void onlyRewardUnlocksLockedWallpaper() {
        new PageChangeListener(a).onPageSelected(2);
        assertEquals(View.VISIBLE, visibility(R.id.btn_unlock));
        assertEquals(View.GONE, visibility(R.id.rl_linear));
        click(R.id.btn_unlock);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, visibility(R.id.aplay));

        RewardedVideoAd.testReward = new RewardItem() {
            public String getType() {
                return "unlock";
            }

            public int getAmount() {
                return 1;
            }
        };
        click(R.id.btn_unlock);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, visibility(R.id.aplay));
        assertEquals(1, a.wallpapers.get(2).unLock);
    }

    @Test
    public void applyLiveWallpaperThenLauncherPopupOpensLauncher() {
        previewLive();
        Intent preview = applyLive();
        assertEquals(View.VISIBLE, visibility(R.id.rl_linear));
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, null);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        popup().getContentView().findViewById(R.id.bt_pop_ok).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("hasWallpaper", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void wallpaperServiceLoadsPreviewedThenAppliedScene() {
        String dir = previewLive();
        Intent preview = applyLive();
        Robolectric.setupService(LivewWallpaperService.class).onCreateEngine().onCreate(null);
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("preview is true,path=" + dir));
        assertTrue(logged("LivewWallpaperService onReplaceEnd"));

        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, null);
        Robolectric.setupService(LivewWallpaperService.class).onCreateEngine().onCreate(null);
        assertTrue(logged("preview is false,path=" + dir));
    }

    @Test
    public void wallpaperServiceWithNothingAppliedLoadsNoScene() {
        Robolectric.setupService(LivewWallpaperService.class).onCreateEngine().onCreate(null);
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("preview is false,path="));
        assertFalse(logged("LivewWallpaperService onReplaceEnd"));
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void applyStaticWallpaperDownloadsAndSetsIt() {
        click(R.id.aplay);
        assertEquals(View.VISIBLE, visibility(R.id.wallpaper_loging));
        await(() -> visibility(R.id.wallpaper_loging) == View.GONE);
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(com.bp.util.AppInfoUtil.getLocalPath(a.wallpapers.get(0).guidePath)).exists());
        assertTrue(popup().isShowing());
    }

    @Test
    public void shareSendsStoreLink() {
        click(R.id.share);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void morePanelListsServerAppsAndOpensMarket() {
        await(() -> !a.classifies.isEmpty());
        click(R.id.getmore);
        await(() -> a.moreShowing && a.classifyRecycler.getChildCount() > 0);
        assertEquals(View.VISIBLE, visibility(R.id.rl_more));
        a.classifyRecycler.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.lwp.w103",
                shadowOf(a).getNextStartedActivity().getDataString());
        a.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.rl_more));
    }

    @Test
    public void backShowsExitRecommendation() {
        await(() -> a.snapshotBitmap2 != null);
        a.onBackPressed();
        TextView title = popup().getContentView().findViewById(R.id.tv_recomm_title);
        assertTrue(title.getText().toString().endsWith("This app"));
        popup().getContentView().findViewById(R.id.bt_recomm_download).performClick();
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratePopupFromSecondStartUntilDismissed() {
        ActMainActivityNoEmoji second = start(new Intent());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(second.markPopped);
        popup().getContentView().findViewById(R.id.bt_pop_cancel).performClick();
        assertTrue(PrefUtil.getLong(second, "POP_MARK_DISMISSTIME", 0L) > 0);

        ActMainActivityNoEmoji third = start(new Intent());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(third.markPopped);
    }

    @Test
    public void fromLauncherSkipsPopupsAndExitDialog() {
        ActMainActivityNoEmoji fromLauncher = start(new Intent().putExtra("fromLauncher", true));
        PopupWindow before = popup();
        fromLauncher.showRecommLauncher(true);
        assertSame(before, popup());
        fromLauncher.onBackPressed();
        assertTrue(fromLauncher.isFinishing());
    }
}
