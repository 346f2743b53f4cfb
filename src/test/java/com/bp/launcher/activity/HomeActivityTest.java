/*
 * Exercises the launcher home screen under Robolectric. setUp clears the LauncherSettings
 * singleton by reflection, installs a new LauncherCallback in AppComponents, resets the static
 * pendingWidgetPick flag and registers six example launchable apps. This way each test starts from
 * default settings and the default layout; setUp then builds HomeActivity and runs the main looper
 * for 300 ms. The helpers find views by child index (drawer search at 0, pager at 1, option bar
 * children), so they depend on that order. Tests act on views and check the item store, settings,
 * started intents and bar visibility.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bp.BpApplication;
import com.bp.core.util.ItemSource;
import com.bp.core.util.LauncherSettings;
import com.bp.g.provider.AppComponents;
import com.bp.launcher.activity.callback.LauncherCallback;
import com.bp.launcher.model.Item;
import com.bp.launcher.widget.CellContainer;
import com.bp.launcher.widget.Desktop;
import com.bp.launcher.widget.Dock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Kept so tests can drive pause, resume, stop, restart and recreate on the same activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the private static instance to null makes the next settings lookup build a new
        // object, so no default page or recreate flag carries over from an earlier test.
        Field settings = LauncherSettings.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        AppComponents.setInstance(new LauncherCallback(app));
        // Static, so it would otherwise keep the value an earlier test set, such as the true set
        // in the back-press test.
        HomeActivity.pendingWidgetPick = false;
        // The tests expect Alpha in the dock's first cell and Gamma in page 0's first cell from
        // these six; each is registered under package com.example plus the lowercased label, with
        // a .Main activity.
        for (String name : new String[]{"Alpha", "Beta", "Delta", "Epsilon", "Gamma", "Zeta"}) {
            ResolveInfo info = new ResolveInfo();
            info.nonLocalizedLabel = name;
            ActivityInfo activity = info.activityInfo = new ActivityInfo();
            activity.packageName = "com.example." + name.toLowerCase();
            activity.name = activity.packageName + ".Main";
            activity.applicationInfo = new ApplicationInfo();
            activity.applicationInfo.packageName = activity.packageName;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle();
    }

    private static void idle() {
        // Runs main-looper work that falls due within the next 300 ms, so posted and short-delayed
        // updates happen before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private String label(View view) {
        return ((TextView) view).getText().toString();
    }

    private View option(int index) {
        // Children of the desktop option bar as the tests use them: 0 removes the current page, 1
        // starts a widget pick, 3 makes the current page the home page.
        return ((ViewGroup) home.getDesktopOption()).getChildAt(index);
    }

    private CellContainer page0() {
        return home.getDesktop().getPages().get(0);
    }

    private EditText drawerSearch() {
        return (EditText) ((ViewGroup) home.getAppDrawerController().getDrawer()).getChildAt(0);
    }

    private ViewGroup drawerPage() {
        idle();
        // Idles first so a search filter typed just before has been applied, then returns the
        // first page of the drawer's pager.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.getAppDrawerController().getDrawer()).getChildAt(1);
        return (ViewGroup) pager.getChildAt(0);
    }

    @Test
    public void opensWithTheDefaultLayoutAndIsReachedAsHome() {
        // The default layout has three desktop pages.
        assertEquals(3, home.getDesktop().getPages().size());
        assertEquals("Alpha", label(home.getDock().findItemView(new Point(0, 0))));
        assertEquals("Gamma", label(page0().findItemView(new Point(0, 0))));
        // Resolving a CATEGORY_HOME intent finds HomeActivity, so it can be chosen as the home
        // screen.
        ResolveInfo homeApp = home.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0);
        assertEquals(HomeActivity.class.getName(), homeApp.activityInfo.name);
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0);
    }

    @Test
    public void thePageSetAsHomeIsWhereBackAndTheNextStartGo() {
        Desktop desktop = home.getDesktop();
        desktop.setCurrentItem(1);
        // Option 3 stores page 1 as the default page in the launcher settings.
        option(3).performClick();
        assertEquals(1, AppComponents.getLauncherSettings().getDefaultPage());
        desktop.setCurrentItem(2);
        // Back on another page returns to the stored default page.
        home.onBackPressed();
        assertEquals(1, desktop.getCurrentItem());
        // A new instance reads the saved default page and opens on it.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertEquals(1, again.getDesktop().getCurrentItem());
    }

    @Test
    public void drawerOpensFromTheDockSearchesAndCloses() {
        // The dock's DRAWER_CELL holds the button that opens the app drawer.
        home.getDock().findItemView(new Point(Dock.DRAWER_CELL, 0)).performClick();
        View drawer = home.getAppDrawerController().getDrawer();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // While the drawer is open, the status frame takes the drawer bar color.
        assertEquals(AppComponents.getLauncherSettings().getDrawerBarColor(),
                ((ColorDrawable) home.getStatusFrame().getBackground()).getColor());
        // The filter "bet" matches Beta only, leaving one entry.
        drawerSearch().setText("bet");
        assertEquals(1, drawerPage().getChildCount());
        home.getAppDrawerController().closeSearch();
        // With the search closed, at least the six registered apps are listed again.
        assertTrue(drawerPage().getChildCount() >= 6);
        home.closeDrawer();
        assertEquals(View.GONE, drawer.getVisibility());
        // Closing the drawer restores the desktop bar color on the window's status bar.
        assertEquals(AppComponents.getLauncherSettings().getDesktopBarColor(), home.getWindow().getStatusBarColor());
    }

    @Test
    public void searchBarSearchesTheWebAndFlagsAnEmptyQuery() {
        EditText input = home.getSearchBar().searchInput;
        input.setText("cats");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("cats", search.getStringExtra(SearchManager.QUERY));
        // A blank query (one space) starts no search; the input text is replaced by the bad_format
        // message instead.
        input.setText(" ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(home.getString(R.string.bad_format), input.getText().toString());
    }

    @Test
    public void launchesAppsButNotItselfAndToastsAMissingOne() {
        page0().findItemView(new Point(0, 0)).performClick();
        assertEquals("com.example.gamma", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        // Launching an app does not set the widget-pick flag.
        assertFalse(HomeActivity.pendingWidgetPick);
        home.getDock().findItemView(new Point(Dock.DRAWER_CELL, 0)).performClick();
        // The drawer lists Beta as its second entry, after Alpha.
        drawerPage().getChildAt(1).performClick();
        assertEquals("com.example.beta", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        // Asking to launch the launcher's own package starts nothing.
        home.launchApp(home, AppComponents.getWorkspaceHelper().findAppByIntent(
                new Intent().setPackage(home.getPackageName())), null);
        assertNull(shadowOf(home).getNextStartedActivity());
        // checkActivities(true) makes startActivity throw for intents no registered activity
        // handles; Gamma's launch then fails and the launcher shows the uninstalled toast.
        shadowOf(home.getApplication()).checkActivities(true);
        page0().findItemView(new Point(0, 0)).performClick();
        assertEquals(home.getString(R.string.toast_app_uninstalled), ShadowToast.getTextOfLatestToast());
    }

    // The dock, search bar and indicator, or in edit mode the option bar in their place.
    private void assertBarsShown(boolean shown) {
        // In edit mode the dock and search bar become INVISIBLE while the indicator becomes GONE;
        // the option bar shows the opposite state.
        int bars = shown ? View.VISIBLE : View.INVISIBLE;
        assertEquals(bars, home.getDock().getVisibility());
        assertEquals(bars, home.getSearchBar().getVisibility());
        assertEquals(shown ? View.VISIBLE : View.GONE, home.getDesktopIndicator().getVisibility());
        assertEquals(shown ? View.INVISIBLE : View.VISIBLE, home.getDesktopOption().getVisibility());
    }

    @Test
    public void editModeAndRemovingPages() {
        Desktop desktop = home.getDesktop();
        assertBarsShown(true);
        // A long click on the page enters edit mode.
        desktop.getCurrentPage().performLongClick();
        assertTrue(desktop.getInEditMode());
        assertBarsShown(false);
        home.onBackPressed();
        assertFalse(desktop.getInEditMode());
        assertBarsShown(true);
        desktop.getCurrentPage().performLongClick();
        // A plain click on the page also leaves edit mode.
        desktop.getCurrentPage().performClick();
        assertBarsShown(true);
        desktop.setCurrentItem(2);
        // Removing page 2 happens at once, while removing page 0, which holds Gamma, asks for
        // confirmation first.
        option(0).performClick();
        assertEquals(2, desktop.getPages().size());
        desktop.setCurrentItem(0);
        option(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, desktop.getPages().size());
        // The confirmed removal also takes that page's items out of the store.
        assertTrue(AppComponents.getItemStore().getItems(ItemSource.Desktop, -1).isEmpty());
    }

    private void touch(int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        // Sends a single-pointer event to the item-option layer at coordinates in that layer's own
        // frame.
        home.getItemOption().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0));
    }

    private float[] cellCenter(int x, int y) {
        // Converts a cell to coordinates in the option layer: the page's window offset minus the
        // layer's, plus (x + 0.5) cell widths and (y + 0.5) cell heights. For example, with equal
        // offsets and 100 px cells, cell (3, 4) maps to (350, 450).
        int[] layer = new int[2];
        int[] cell = new int[2];
        home.getItemOption().getLocationInWindow(layer);
        page0().getLocationInWindow(cell);
        return new float[]{cell[0] - layer[0] + (x + 0.5f) * page0().getCellWidth(),
                cell[1] - layer[1] + (y + 0.5f) * page0().getCellHeight()};
    }

    @Test
    public void aDraggedItemIsPlacedAndSaved() {
        View gamma = page0().findItemView(new Point(0, 0));
        // DOWN is sent before the long click so the drag starts from Gamma's cell.
        touch(MotionEvent.ACTION_DOWN, cellCenter(0, 0));
        gamma.performLongClick();
        float[] target = cellCenter(3, 4);
        touch(MotionEvent.ACTION_MOVE, target);
        touch(MotionEvent.ACTION_MOVE, target);
        touch(MotionEvent.ACTION_UP, target);
        // The same view now sits at (3, 4), and the stored item's _x and _y were updated to match.
        assertSame(gamma, page0().findItemView(new Point(3, 4)));
        Item moved = AppComponents.getItemStore().getItems(ItemSource.Desktop, 0).get(0);
        assertEquals(new Point(3, 4), new Point(moved._x, moved._y));
    }

    @Test
    public void itemPopupOpensTheAppSettings() {
        page0().findItemView(new Point(0, 0)).performLongClick();
        ViewGroup layer = home.getItemOption();
        // The last child added to the option layer is the popup entry that opens the app's details
        // settings.
        layer.getChildAt(layer.getChildCount() - 1).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.example.gamma", settings.getDataString());
    }

    @Test
    public void backLeavesEditModeThenSearchThenDrawerThenGoesToTheDefaultPage() {
        Desktop desktop = home.getDesktop();
        // Edit mode is entered on page 2 with pendingWidgetPick set, so the first back leaves edit
        // mode on and only the second back ends it.
        desktop.setCurrentItem(2);
        desktop.getCurrentPage().performLongClick();
        HomeActivity.pendingWidgetPick = true;
        home.onBackPressed();
        assertTrue(desktop.getInEditMode());
        home.onBackPressed();
        assertFalse(desktop.getInEditMode());
        home.getDock().findItemView(new Point(Dock.DRAWER_CELL, 0)).performClick();
        drawerSearch().setText("a");
        // With a search open in the drawer, back closes the search first.
        home.onBackPressed();
        assertFalse(home.getAppDrawerController().isSearchOpen());
        // Pausing and resuming hides the drawer and keeps page 2.
        controller.pause().resume();
        assertEquals(View.GONE, home.getAppDrawerController().getDrawer().getVisibility());
        assertEquals(2, desktop.getCurrentItem());
        // Back on a non-default page then goes to page 0, the default page after setUp's reset.
        home.onBackPressed();
        assertEquals(0, desktop.getCurrentItem());
    }

    @Test
    public void resumeAppliesOrientationAndRecreatesWhenAsked() {
        // An orientation value of 2 in launcher_settings is expected to give landscape after the
        // next resume.
        home.getSharedPreferences("launcher_settings", 0).edit().putInt("orientation", 2).commit();
        controller.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, home.getRequestedOrientation());
        // A resume with the recreate flag set clears the flag.
        AppComponents.getLauncherSettings().setRecreateRequired(true);
        controller.pause().resume();
        assertFalse(AppComponents.getLauncherSettings().isRecreateRequired());
    }

    @Test
    public void leavingEndsTheAppUnlessItIsBeingSetAsLauncher() {
        // Registers a second home activity, so another launcher exists besides this one.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = other.activityInfo.name = "com.example.launcher";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        // While launcherSet is true, stopping does not finish the screen, and the next resume
        // clears the flag.
        BpApplication.launcherSet = true;
        controller.pause().stop();
        assertFalse(home.isFinishing());
        controller.restart().resume();
        assertFalse(BpApplication.launcherSet);
        // This security manager allows every permission check but turns System.exit into a
        // SecurityException, so an exit can be seen without ending the test run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        HomeActivity rotated = home;
        try {
            // a rotation recreates the screen and keeps the app
            controller.recreate();
            home = controller.get();
            // Stopping the recreated instance is expected to call System.exit, caught here as the
            // SecurityException; reaching fail() means no exit happened.
            controller.pause().stop();
            fail();
        } catch (SecurityException e) {
            assertNotSame(rotated, home);
            assertTrue(home.isFinishing());
        } finally {
            // Removes the manager so later tests can exit and run normally.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void widgetSpansRoundTheMinimumSizeUpToWholeCells() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("com.example.alpha", "Widget");
        // A minimum width of exactly 2 cells gives a span of 2, and a height one pixel over one
        // cell rounds up to 2.
        info.minWidth = 2 * page0().getCellWidth();
        info.minHeight = page0().getCellHeight() + 1;
        // Registers provider info under widget id 7, the id the pick result returns.
        shadowOf(AppWidgetManager.getInstance(home)).putWidgetInfo(7, info);
        // Option 1 starts the pick for a result; returning RESULT_OK with appWidgetId 7 places the
        // widget.
        option(1).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("appWidgetId", 7));
        // The widget is the fourth stored item on page 0, after the items already there.
        Item widget = AppComponents.getItemStore().getItems(ItemSource.Desktop, 0).get(3);
        assertEquals(Item.Type.WIDGET, widget._type);
        assertEquals(new Point(2, 2), new Point(widget._spanX, widget._spanY));
        assertEquals(new Point(0, 1), new Point(widget._x, widget._y));
    }
}
