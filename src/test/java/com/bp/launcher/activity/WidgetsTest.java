/*
 * Checks how HomeActivity handles widget picks, install-shortcut, package, time-tick and
 * icon-change broadcasts, and the theme widget's click. setUp reuses LeftPageTest.startHome and
 * idles the main looper. pick starts the widget picker through onWidgetClicked and binds the given
 * provider info to the id carried in that intent; results are fed back with receiveResult.
 * lastDesktopItem reads the static HomeActivity.itemStore and checks the last item is also the
 * view on the current desktop page.
 */
package com.bp.launcher.activity;

import static com.bp.launcher.activity.LeftPageTest.LAUNCHER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bp.core.util.ItemSource;
import com.bp.launcher.model.Item;
import com.bp.launcher.receivers.ThemeAppWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        home = LeftPageTest.startHome();
        // Idled so posted start-up work is done before any test acts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Item lastDesktopItem() {
        // The store's items for the desktop's current page; the last one is the newest addition.
        List<Item> items = HomeActivity.itemStore.getItems(ItemSource.Desktop, home.getDesktop().getCurrentItem());
        Item item = items.get(items.size() - 1);
        // The view at the item's cell must carry an item with the same id, proving it is stored
        // and shown.
        Item shown = (Item) home.getDesktop().getCurrentPage().findItemView(new Point(item._x, item._y)).getTag();
        assertEquals(item._id, shown._id);
        return shown;
    }

    private Intent pick(AppWidgetProviderInfo info) {
        home.onWidgetClicked();
        Intent pick = shadowOf(home).getNextStartedActivity();
        // The id comes from the pick intent's extra; -1 is used if the extra is absent.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1), info);
        return pick;
    }

    @Test
    public void pickedWidgetWithAConfigureStepIsStoredAndShown() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        // Setting a configure component makes an accepted pick start that component before the
        // widget is added.
        info.configure = new ComponentName(app, GameActivity.class);
        Intent pick = pick(info);
        // The pick intent doubles as result data, carrying the widget id.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, pick);
        Intent configure = shadowOf(home).getNextStartedActivity();
        assertEquals(info.configure, configure.getComponent());
        // Only after the configure step returns OK with the id is the widget stored.
        shadowOf(home).receiveResult(configure, Activity.RESULT_OK, pick);
        assertEquals(pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0), lastDesktopItem()._widgetId);
    }

    @Test
    public void widgetWithoutRoomOnlyToastsAndACancelledPickAddsNothing() {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        // 100000 is far wider than any desktop, so placement fails with the not-enough-space
        // toast.
        info.minWidth = 100000;
        // Counted with the same -1 query before and after both picks.
        int items = HomeActivity.itemStore.getItems(ItemSource.Desktop, -1).size();
        Intent pick = pick(info);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, pick);
        assertEquals(app.getString(R.string.toast_not_enough_space), ShadowToast.getTextOfLatestToast());
        pick = pick(info);
        // A cancelled pick must leave the count unchanged.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, pick);
        assertEquals(items, HomeActivity.itemStore.getItems(ItemSource.Desktop, -1).size());
    }

    @Test
    public void installShortcutBroadcastAddsAShortcutItem() {
        app.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Example")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com")))
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Idled so the broadcast reaches its receiver and the item is stored.
        shadowOf(Looper.getMainLooper()).idle();
        Item item = lastDesktopItem();
        assertEquals(Item.Type.SHORTCUT, item._type);
        assertEquals("Example", item._label);
    }

    @Test
    public void themeWidgetClickOpensTheThemeList() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget instantiates ThemeAppWidget with this layout; clicking its image starts
        // ThemeListActivity from the application.
        int id = widgets.createWidget(ThemeAppWidget.class, R.layout.theme_app_widget);
        widgets.getViewFor(id).findViewById(R.id.appwidget_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void packageTimeAndIconBroadcastsUpdateTheLauncher() {
        // Dock and desktop counts are summed because the removed app may sit in either.
        int items = HomeActivity.itemStore.getItems(ItemSource.Dock, -1).size() + HomeActivity.itemStore.getItems(ItemSource.Desktop, -1).size();
        // Removed from the package manager before the broadcast so the launcher no longer resolves
        // it.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(LAUNCHER, "com.whatsapp");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.whatsapp")));
        TextView time = home.findViewById(R.id.tv_left_time);
        // The time text is cleared so the assertion shows TIME_TICK wrote it again.
        time.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The drawer is opened so the icon-change broadcast can be seen to close it.
        home.openDrawer();
        app.sendBroadcast(new Intent("action_icon_change"));
        // One idle delivers all three broadcasts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(items - 1, HomeActivity.itemStore.getItems(ItemSource.Dock, -1).size() + HomeActivity.itemStore.getItems(ItemSource.Desktop, -1).size());
        assertNotEquals(0, time.length());
        assertTrue(home.getAppDrawerController().getDrawer().getVisibility() != View.VISIBLE);
    }
}
