/*
 * Drives HomeActivity under Robolectric through its left page, menus, clean scan, start-up dialogs
 * and banner, checking views, started intents and static flags. Every test begins with startHome,
 * which clears the cached LauncherSettings, installs a LauncherCallback as the AppComponents
 * instance, and registers one launcher activity before building HomeActivity. Popups are read only
 * through the shadow application's latest popup window, so each check of a popup has to follow the
 * click that opened it. startupAnswered treats start-up as done once a banner view exists and the
 * latest alert dialog is not a progress dialog.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.bp.testutil.TestWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivity;
import com.bp.clean.manager.CleanupManager;
import com.bp.core.util.LauncherSettings;
import com.bp.g.provider.AppComponents;
import com.bp.launcher.activity.callback.LauncherCallback;
import com.bp.testutil.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class LeftPageTest {
    /**
     * MAIN plus LAUNCHER category; the resolve info is keyed on this exact intent, and WidgetsTest
     * imports it to remove the same entry.
     */
    static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    private Application app;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        home = startHome();
    }

    // A first start of the launcher with com.whatsapp installed, against the back-end stand-in.
    public static HomeActivity startHome() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The static field named instance is set to null through reflection, so settings are built
        // anew for this start instead of being reused from an earlier test in the same JVM.
        Field settings = LauncherSettings.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        // Set before the activity is built, so HomeActivity's creation finds this callback.
        AppComponents.setInstance(new LauncherCallback(app));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // The chained assignment gives the activity and its package the same name.
        info.activityInfo.packageName = info.activityInfo.name = "com.whatsapp";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.whatsapp";
        // Makes a LAUNCHER query on the shadow package manager resolve to this one package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(LAUNCHER, info);
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    // Both start-up answers are in: the config's banner and the version's dialog.
    private boolean startupAnswered() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so without the instanceof check a progress dialog
        // shown while the requests run would pass for the version dialog.
        return home.bannerView != null && dialog != null && !(dialog instanceof ProgressDialog);
    }

    private View popup(int id) {
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void notifyEntryOpensTheLeftPageWithWeatherAndPicks() throws Exception {
        // The notify entry moves the home pager to page 0, the left page.
        home.findViewById(R.id.iv_notify_enter).performClick();
        assertEquals(0, home.getHomePager().getCurrentItem());
        LinearLayout forecast = home.findViewById(R.id.ll_forecast);
        View loading = home.findViewById(R.id.pb_weather);
        // Three forecast rows and a hidden progress bar mean the weather answer has been bound.
        waitFor(() -> forecast.getChildCount() == 3 && loading.getVisibility() == View.GONE);
        TextView location = home.findViewById(R.id.tv_location);
        assertEquals("Greenfield", location.getText().toString());
        assertEquals("Mon 14° / 24°", ((TextView) forecast.getChildAt(0).findViewById(R.id.tv_forecast)).getText().toString());
        RecyclerView pics = home.findViewById(R.id.rv_notify_pics);
        // Four picks must be bound to the list.
        waitFor(() -> pics.getAdapter().getItemCount() == 4);
        // Tapping the location starts a refresh: the progress bar shows and the location stops
        // taking taps until the answer is bound, when both return and refreshEnabled is true
        // again.
        location.performClick();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertFalse(location.isClickable());
        waitFor(() -> loading.getVisibility() == View.GONE && location.isClickable() && home.refreshEnabled);
    }

    @Test
    public void firstStartOffersTheSystemHomeChooser() throws Exception {
        // Runs main-looper tasks posted with delays of up to four minutes, so delayed start-up
        // prompts get shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        waitFor(this::startupAnswered);
        popup(R.id.btn_set_default).performClick();
        // The set-default button sets the static launcherSet flag and then opens the system home
        // settings screen.
        assertTrue(BpApplication.launcherSet);
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void menusOpenWallpapersFromTheLauncherThemesAndTheDesktopSettings() {
        home.findViewById(R.id.btn_left_menu).performClick();
        popup(R.id.menu_wallpaper).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActMainActivity.class.getName(), intent.getComponent().getClassName());
        // The wallpaper item starts ActMainActivity with fromLauncher set to true.
        assertTrue(intent.getBooleanExtra("fromLauncher", false));
        // The menu is opened again so popup() reads the window of this click.
        home.findViewById(R.id.btn_left_menu).performClick();
        popup(R.id.menu_theme).performClick();
        assertEquals(ThemeListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) home.getDesktopOption()).getChildAt(4).performClick();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // Idled before the first item is clicked so posted work of the newly shown dialog has run.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(settings).clickOnItem(0);
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing item 0 and confirming hides the dock and flags the launcher for recreation.
        assertEquals(View.GONE, home.getDock().getVisibility());
        assertTrue(AppComponents.getLauncherSettings().isRecreateRequired());
    }

    @Test
    public void cleanScanFindsCacheFilesThenCleanAndBoostFreeThem() throws Exception {
        File junk = new File(app.getCacheDir(), "junk.tmp");
        // 4096 zero bytes in the cache dir; other cache files may add to the scan, so junkSize is
        // checked as at least 4096.
        Files.write(junk.toPath(), new byte[4096]);
        ActivityManager manager = app.getSystemService(ActivityManager.class);
        // A single running process of another package, pid 4242, gives the boost step something to
        // stop.
        shadowOf(manager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.example.other", 4242, new String[]{"com.example.other"})));
        home.findViewById(R.id.btn_left_menu).performClick();
        popup(R.id.menu_clean).performClick();
        PopupWindow scan = shadowOf(app).getLatestPopupWindow();
        // The scan popup is captured so the wait ends once the result popup replaces it.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != scan);
        assertTrue(CleanupManager.junkSize >= 4096);
        // The status bar is dimmed to black_50 while the result popup shows and returns to the
        // desktop bar color after cleaning.
        assertEquals(app.getColor(R.color.black_50), home.getWindow().getStatusBarColor());
        popup(R.id.btn_clean).performClick();
        assertFalse(junk.exists());
        assertEquals(AppComponents.getLauncherSettings().getDesktopBarColor(), home.getWindow().getStatusBarColor());
        // A second scan; the shadow's getBackgroundPackage returns the package last passed to
        // killBackgroundProcesses, which proves the clean step stopped the other process.
        home.showDialog(true, false);
        PopupWindow rescan = shadowOf(app).getLatestPopupWindow();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != rescan);
        popup(R.id.btn_clean).performClick();
        assertEquals("com.example.other", shadowOf(manager).getBackgroundPackage());
    }

    @Test
    public void startupRequestsKeepInstalledShareTagsAndOfferTheUpdate() throws Exception {
        waitFor(this::startupAnswered);
        // Tags hold just the single package registered in startHome.
        assertEquals(Collections.singletonList("com.whatsapp"), BpApplication.getInstance().tags);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so work posted by the positive button runs before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerOpensItsUrlInGameActivity() throws Exception {
        waitFor(this::startupAnswered);
        // The banner widget inside bannerView is visible once the config answer is in.
        assertEquals(View.VISIBLE, home.bannerView.bannerView.getVisibility());
        home.findViewById(R.id.btn_banner_action).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertTrue(intent.getStringExtra("url").endsWith("/files/game.html"));
        // The banner's intent is handed to GameActivity, whose first content child is a WebView
        // that must have loaded the same url.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(intent.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
    }
}
