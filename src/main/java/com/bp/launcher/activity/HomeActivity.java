/*
 * Runs the launcher's home screen. It uses a two-page pager: the second page, where it starts,
 * holds the desktop, dock, search bar, app drawer and item popups, and the first page is a
 * separate left page. onCreate inflates both pages and wires the pager, then setupLauncher creates
 * the widget host, registers receivers, binds the views, loads the desktop and applies colors.
 * Back presses, onResume and app launches all go through handleBack, which closes one layer of UI
 * state per call. Opening and closing the drawer swaps bar colors, updates the notify entry and
 * turns pager swiping on or off. Adding a widget runs through a chain of activity results, and
 * static fields share the live instance, widget host and pick flag with other classes.
 */
package com.bp.launcher.activity;

import android.app.ActivityOptions;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bp.BpApplication;
import com.bp.clean.boostclean.BoostDialog;
import com.bp.clean.boostclean.CleanDialog;
import com.bp.clean.boostclean.ScanProgressDialog;
import com.bp.core.lifecycle.HomeLifecycleHelper;
import com.bp.net.RequestBuilder;
import com.bp.g.network.InitConfigRequest;
import com.bp.g.network.VersionCheckRequest;
import com.bp.g.provider.AppComponents;
import com.bp.core.util.AppDataStore;
import com.bp.core.util.AppInitializer;
import com.bp.core.util.AppManager;
import com.bp.core.util.AppStateChecker;
import com.bp.core.util.ItemSource;
import com.bp.core.util.ItemStore;
import com.bp.core.util.LauncherSettings;
import com.bp.core.util.ToastHelper;
import com.bp.launcher.activity.helper.DragHandleBinder;
import com.bp.launcher.activity.helper.DrawerIndicatorBinder;
import com.bp.launcher.activity.helper.MenuDialog;
import com.bp.launcher.activity.helper.SearchBarBinder;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.model.Song;
import com.bp.launcher.receivers.AppUpdateReceiver;
import com.bp.launcher.viewutils.DialogRunnable;
import com.bp.launcher.viewutils.WidgetHost;
import com.bp.launcher.widget.AppDrawerController;
import com.bp.launcher.widget.AppItemView;
import com.bp.launcher.widget.CanStopScrollViewPager;
import com.bp.launcher.widget.CellContainer;
import com.bp.launcher.widget.Desktop;
import com.bp.launcher.widget.DesktopOptionView;
import com.bp.launcher.widget.Dock;
import com.bp.launcher.widget.FirstLaunchDialog;
import com.bp.launcher.widget.GroupPopupView;
import com.bp.launcher.widget.ItemOptionView;
import com.bp.launcher.widget.LauncherMenuView;
import com.bp.launcher.widget.PagerIndicator;
import com.bp.launcher.widget.SearchBar;
import com.bp.util.AppConstants;
import com.bp.util.Logger;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the desktop's edit-mode listener and the option bar's listener, so those views call
 * back into the overriding methods below.
 */
public class HomeActivity extends LauncherBaseActivity implements Desktop.DesktopListener, DesktopOptionView.DesktopOptionListener {

    /**
     * Created in setupLauncher, started again in onStart and onResume, and stopped in onDestroy.
     * Widget ids are allocated from it before picking and deleted from it when a pick comes back
     * canceled.
     */
    @Nullable
    public static WidgetHost appWidgetHost;

    /**
     * Looked up in setupLauncher and used to read provider info for picked widget ids.
     */
    @Nullable
    public static AppWidgetManager appWidgetManager;

    /**
     * Set before the widget picker starts and before an item is launched. While it is set, the
     * next handleBack only clears it and skips every other back step, so coming back from those
     * activities leaves the desktop as it was.
     */
    public static boolean pendingWidgetPick;

    public static float dragThreshold;

    public static float dropThreshold;

    /**
     * Refers to the live activity from onStart or onResume until onDestroy clears it; onCreate
     * also writes it through holder.
     */
    @Nullable
    public static HomeActivity instance;

    /**
     * Assigned from AppComponents in onCreate before setupLauncher runs; placeItem and
     * addWidgetFromIntent write through it.
     */
    public static ItemStore itemStore;

    /**
     * The only InstanceHolder, since its constructor is private; it reads and writes the static
     * instance field.
     */
    public static final InstanceHolder holder = new InstanceHolder();

    public static List<Song> songs = new ArrayList<>();

    /**
     * Delay before handler message 1, which is queued at the end of setupLauncher.
     */
    static long firstLaunchDialogDelay;

    private static long cleanDelay;

    private static long idleDelay;

    private static long toastDelay;

    /**
     * Delay before handler message 19, which is queued in onCreate.
     */
    static long launchDelay;

    /**
     * Matches install, removal and change broadcasts for AppUpdateReceiver.
     */
    private static final IntentFilter packageFilter;

    private static final IntentFilter shortcutFilter;

    /**
     * Minute ticks plus time and time zone changes, all delivered to TimeTickReceiver.
     */
    private static final IntentFilter timeFilter;

    /**
     * The custom icon-change action, delivered to IconChangeReceiver.
     */
    private static final IntentFilter iconChangeFilter;

    private static final IntentFilter extraFilter;

    private BroadcastReceiver iconChangeReceiver;

    /**
     * Drawer reveal origin in window pixels, saved by showDrawerAt; closeDrawer reuses it so the
     * drawer closes toward the point it opened from.
     */
    private int anchorX;

    private int anchorY;

    /**
     * The inflated home page: desktop, dock, drawer and popups. Most getters search inside it
     * rather than in the activity's own layout.
     */
    private ItemOptionView contentView;

    /**
     * Outer pager, with item 0 the left page and item 1 contentView. Swiping is off at start and
     * after closeDrawer, and on after showDrawerAt.
     */
    private CanStopScrollViewPager homePager;

    public HomeLifecycleHelper lifecycleHelper;

    ImageView notifyEnterView;

    /**
     * True from showDrawerAt until closeDrawer.
     */
    private boolean drawerOpen;

    /**
     * Looping entry animation shown as notifyEnterView's background; showNotifyEntry starts and
     * stops it along with the view's visibility.
     */
    private AnimationDrawable enterAnimation;

    BannerController bannerView;

    AppManager appSettings;

    LeftPage leftPage;

    /**
     * Copied from settings in onCreate, before loadDesktop clears the stored flag, so this
     * instance still knows it is on its first launch. showFirstLaunchDialog resets it after
     * showing the dialog once.
     */
    private boolean firstLaunch;

    private AppUpdateReceiver appUpdateReceiver;

    private BroadcastReceiver timeReceiver;

    int lastPage = 0;

    int lastSavedPage = 0;

    /**
     * Pages of homePager in order: the left page view, then contentView. PageAdapter reads
     * positions straight from this list.
     */
    private List<View> pageViews = new ArrayList<>();

    int defaultPage = 1;

    int desktopPage = 1;

    boolean refreshEnabled = true;

    private long lastActionTime = 0L;

    /**
     * Updated by openBanner and closeBanner even when no bannerView exists.
     */
    boolean bannerOpen = false;

    int bannerState = 0;

    /**
     * Receives the delayed messages 1 and 19 queued by setupLauncher and onCreate.
     */
    Handler handler = new HomeHandler(this);

    /**
     * Records whether the most recent showDialog call came from the banner.
     */
    boolean fromBanner = false;

    static {
        // All delays are multiples of DELAY_UNIT. In debug builds onCreate overwrites
        // firstLaunchDialogDelay, idleDelay and launchDelay; cleanDelay and toastDelay keep these
        // values.
        // Being static, the override stays for the rest of the process.
        long unit = AppConstants.DELAY_UNIT;
        firstLaunchDialogDelay = 3L * unit;
        cleanDelay = 7L * unit;
        idleDelay = unit;
        toastDelay = 1000L;
        launchDelay = unit;
        packageFilter = new IntentFilter();
        shortcutFilter = new IntentFilter();
        timeFilter = new IntentFilter();
        iconChangeFilter = new IntentFilter();
        extraFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a "package:" data URI, so without this scheme the filter would
        // match none of them.
        packageFilter.addDataScheme("package");
        shortcutFilter.addAction("com.android.launcher.action.INSTALL_SHORTCUT");
        iconChangeFilter.addAction("action_icon_change");
    }

    /**
     * Sends the package name and fixed version strings to the version-check endpoint;
     * VersionCallback handles the reply.
     */
    final void requestUpdateInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pkgName", this.getPackageName());
        map.put("versionCode", "215");
        map.put("versionName", "1.0.8");
        RequestBuilder versionRequest = new VersionCheckRequest();
        versionRequest.setParams(map);
        versionRequest.request(new VersionCallback(this));
    }

    /**
     * Closes one layer of UI per call, in priority order. A set pick flag is only cleared.
     * Otherwise, on the desktop page, search, group popup and item popup are collapsed, and then
     * only one step runs: leave edit mode, close the drawer's search, close the drawer, or jump to
     * the saved default page. On the left page nothing happens unless the flag is set.
     */
    private void handleBack() {
        if (pendingWidgetPick) {
            pendingWidgetPick = false;
        } else if (homePager.getCurrentItem() == 1) {
            getSearchBar().collapse();
            getGroupPopup().dismissPopup();
            getItemOption().hideItemPopup();
            if (getDesktop().getInEditMode()) {
                // Edit mode is left by simulating a click on the current page.
                getDesktop().getCurrentPage().performClick();
            } else if (getAppDrawerController().getDrawer().getVisibility() == View.VISIBLE) {
                if (getAppDrawerController().isSearchOpen()) {
                    getAppDrawerController().closeSearch();
                } else {
                    closeDrawer();
                }
            } else if (getDesktop().getCurrentItem() != 0) {
                LauncherSettings settings = AppComponents.getLauncherSettings();
                getDesktop().setCurrentItem(settings.getDefaultPage());
            }
        }
    }

    /**
     * The widget host must exist before setupViews and loadDesktop, which build the desktop pages.
     * Handler message 1 is queued last, after firstLaunchDialogDelay, which has its debug value by
     * now since onCreate sets it first.
     */
    private void setupLauncher() {
        appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetHost = new WidgetHost(this.getApplicationContext(), R.id.app_widget_host);
        appWidgetHost.startListening();
        // Binds the drag handles at both edges of contentView to the item option view, which owns
        // item dragging.
        new DragHandleBinder().bind(this,
                contentView.findViewById(R.id.leftDragHandle),
                contentView.findViewById(R.id.rightDragHandle),
                this.getItemOption());
        registerReceivers();
        this.setupViews();
        this.loadDesktop();
        this.applyTheme();
        handler.sendEmptyMessageDelayed(1, firstLaunchDialogDelay);
    }

    /**
     * Sends the init-config request, adding the stored apps string only when it is non-empty. The
     * inner catch lets a failed read still send the request with an empty map. The outer catch
     * logs any failure to build or send the request instead of throwing it to the caller.
     */
    final void requestConfig() {
        try {
            Logger.debug("--> request config ");
            InitConfigRequest request = new InitConfigRequest();
            HashMap<String, String> map = new HashMap<>();
            try {
                if (!TextUtils.isEmpty(AppDataStore.getInstance(BpApplication.getAppContext()).getAppsString())) {
                    map.put("apps", AppDataStore.getInstance(BpApplication.getAppContext()).getAppsString());
                }
            } catch (Exception exception) {
                Logger.logException(exception);
            }
            request.setParams(map);
            request.request(new ConfigResponseCallback(this));
        } catch (Exception e) {
            Logger.error("init config :" + e);
        }
    }

    /**
     * Allocates a widget id before the system picker opens so the picker can bind to it. The
     * result returns to onActivityResult under request code 9848; a canceled result deletes the id
     * again.
     */
    private void pickWidget() {
        pendingWidgetPick = true;
        int appwidgetId = appWidgetHost.allocateAppWidgetId();
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidgetId);
        startActivityForResult(intent, 9848);
    }

    /**
     * Receivers are created only once per instance and are unregistered in onDestroy.
     */
    private void registerReceivers() {
        if (this.appUpdateReceiver == null) {
            this.appUpdateReceiver = new AppUpdateReceiver();
        }
        if (iconChangeReceiver == null) {
            iconChangeReceiver = new IconChangeReceiver(this);
        }
        if (timeReceiver == null) {
            timeReceiver = new TimeTickReceiver(this);
        }
        this.registerReceiver(this.appUpdateReceiver, packageFilter);
        this.registerReceiver(this.timeReceiver, timeFilter);
        this.registerReceiver(iconChangeReceiver, iconChangeFilter);
    }

    /**
     * Builds a new menu view on every call and shows it over the launcher root, with
     * MenuItemListener handling selections.
     */
    final void showMenuDialog() {
        LauncherMenuView menuView = new LauncherMenuView(this);
        menuView.setListener(new MenuItemListener(this));
        menuView.show(this.getLauncherView());
    }

    /**
     * Shows the dialog at most once per activity instance, because firstLaunch is reset right
     * after it is shown.
     */
    final void showFirstLaunchDialog() {
        Logger.info("first launcher = " + firstLaunch);
        if (this.firstLaunch) {
            FirstLaunchDialog launchDialog = new FirstLaunchDialog(this);
            launchDialog.setListener(new FirstLaunchListener(this));
            launchDialog.show(this.getLauncherView());
            this.firstLaunch = false;
        }
    }

    /**
     * Reverses showDrawerAt. It restores the notify entry when the desktop is on its first page
     * and reopens the banner on the banner page. It then turns off pager swiping, closes the
     * drawer toward the saved anchor and puts the desktop bar color back on both system bars.
     */
    public final void closeDrawer() {
        if (getDesktop().getCurrentItem() == 0) {
            this.onDesktopShown();
        }
        if (getDesktop().isBannerPage()) {
            openBanner();
        }
        homePager.setStopSccroll(true);
        drawerOpen = false;
        getAppDrawerController().close(this.anchorX, this.anchorY);
        AppStateChecker.setStatusBarColor(this, AppComponents.getLauncherSettings().getDesktopBarColor());
        AppStateChecker.setNavigationBarColor(this, AppComponents.getLauncherSettings().getDesktopBarColor());
    }

    /**
     * Each getter of this kind searches contentView on every call. This works before the pager
     * attaches contentView, because the lookup walks the inflated tree itself.
     */
    @NonNull
    public final AppDrawerController getAppDrawerController() {
        return (AppDrawerController) this.contentView.findViewById(R.id.appDrawerController);
    }

    public AppManager getAppSettings() {
        return appSettings;
    }

    @NonNull
    public final Desktop getDesktop() {
        return (Desktop) this.contentView.findViewById(R.id.desktop);
    }

    @NonNull
    public final PagerIndicator getDesktopIndicator() {
        return (PagerIndicator) this.contentView.findViewById(R.id.desktopIndicator);
    }

    @NonNull
    public final DesktopOptionView getDesktopOption() {
        return (DesktopOptionView) this.contentView.findViewById(R.id.desktop_option);
    }

    @NonNull
    public final Dock getDock() {
        return (Dock) this.contentView.findViewById(R.id.dock);
    }

    @NonNull
    public final GroupPopupView getGroupPopup() {
        return (GroupPopupView) this.contentView.findViewById(R.id.groupPopup);
    }

    @NonNull
    public Handler getHandler() {
        return this.handler;
    }

    @NonNull
    public final FrameLayout getRootFrame() {
        return this.contentView;
    }

    @NonNull
    public final ViewPager getHomePager() {
        return this.homePager;
    }

    @NonNull
    public final ItemOptionView getItemOption() {
        return (ItemOptionView) this.contentView.findViewById(R.id.item_option);
    }

    /**
     * Searched in the activity's own layout rather than in contentView, like the status and
     * navigation frames.
     */
    @NonNull
    public final View getLauncherView() {
        return this.findViewById(R.id.view_launcher);
    }

    public LeftPage getLeftPage() {
        return this.leftPage;
    }

    @NonNull
    public final View getNavigationFrame() {
        return this.findViewById(R.id.navigation_frame);
    }

    @NonNull
    public final SearchBar getSearchBar() {
        return (SearchBar) this.contentView.findViewById(R.id.searchBar);
    }

    @NonNull
    public final View getStatusFrame() {
        return this.findViewById(R.id.status_frame);
    }

    /**
     * Adds the load and update listeners before any loading starts, then shows the loading
     * message. If the workspace helper has not loaded yet, the data store starts loading and the
     * listeners take over from there. If it has already loaded, the desktop and dock are built at
     * once and the loading view is hidden.
     */
    protected void loadDesktop() {
        // Clears both first-launch flags in settings; onCreate has already copied the first one
        // into the firstLaunch field.
        if (AppComponents.getLauncherSettings().isFirstLaunch()) {
            AppComponents.getLauncherSettings().setFirstLaunch(false);
            AppComponents.getLauncherSettings().setFirstLoad(false);
        }
        AppComponents.getWorkspaceHelper().addLoadListener(new DesktopLoadCallback(this));
        AppComponents.getWorkspaceHelper().addUpdateListener(new AppsLoadCallback(this));
        showLoading(getString(R.string.loading_desktop));
        if (!AppComponents.getWorkspaceHelper().loaded) {
            AppDataStore.getInstance(this).startLoading();
        } else {
            getDesktop().initDesktop();
            getDock().initDock();
            hideLoading();
        }
    }

    /**
     * Runs showBars first, then applies the colors from settings to the desktop, the dock and both
     * system-bar frames.
     */
    public final void applyTheme() {
        this.showBars();
        LauncherSettings settings = AppComponents.getLauncherSettings();
        if (settings.isFullscreen()) {
            // Full screen is only ever set here, never cleared.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        this.getDesktop().setBackgroundColor(settings.getDesktopBackgroundColor());
        this.getDock().setBackgroundColor(settings.getDockBackgroundColor());
        this.getStatusFrame().setBackgroundColor(settings.getDesktopBarColor());
        this.getNavigationFrame().setBackgroundColor(settings.getDesktopBarColor());
    }

    /**
     * Wires the search bar, drawer, dock, desktop listeners and both indicators.
     * InitialPageRunnable is posted 100 ms later on the option view, so it runs only after this
     * method and the rest of setupLauncher have returned.
     */
    protected void setupViews() {
        new SearchBarBinder(this, this.getSearchBar()).bind();
        this.getAppDrawerController().init();
        this.getDock().setHome(this);
        this.getDesktop().setDesktopEditListener(this);
        this.getDesktop().setPageIndicator(this.getDesktopIndicator());
        this.getDesktopIndicator().setMode(0);
        final LauncherSettings settings = AppComponents.getLauncherSettings();
        this.getDesktopOption().setDesktopOptionViewListener(this);
        this.getDesktopOption().postDelayed(new InitialPageRunnable(this, settings), 100L);
        this.getDesktop().addOnPageChangeListener(new PageChangeListener(this, settings));
        new DrawerIndicatorBinder(this, (PagerIndicator) this.findViewById(R.id.appDrawerIndicator)).bind(this.getAppDrawerController());
    }

    public void closeBanner() {
        Logger.info("banner is close !!!!");
        bannerOpen = false;
        if (bannerView != null) {
            bannerView.close();
        }
    }

    public void openBanner() {
        Logger.info("banner is open !!!!");
        bannerOpen = true;
        if (bannerView != null) {
            bannerView.open();
        }
    }

    /**
     * Runs the back steps, then moves the outer pager to item 0, the left page.
     */
    public final void goHome() {
        this.handleBack();
        this.setPage(0);
    }

    public void enableRefresh() {
        this.refreshEnabled = true;
    }

    /**
     * With no view and zero coordinates, showDrawerAt takes its first branch and reveals the
     * drawer from window point (0, 0).
     */
    public final void openDrawer() {
        this.showDrawerAt(null, 0, 0);
    }

    /**
     * Each animate call checks its own setting, so a disabled dock or search bar stays gone.
     */
    public final void showBars() {
        this.animateSearchBar(true);
        this.animateDock(true);
        this.animateIndicator(true);
    }

    /**
     * Runs the search bar's query; any exception replaces the input text with the bad-format
     * message.
     */
    public final void submitSearch() {
        if (getSearchBar().searchInput.getText() != null) {
            try {
                getSearchBar().search();
            } catch (Exception e) {
                getSearchBar().searchInput.setText(R.string.bad_format);
            }
        }
    }

    /**
     * Only successful results are dispatched. 9848 is the widget picker and 25717 the widget
     * configure activity, and both end in widget placement. A canceled result that carries an
     * appWidgetId frees that id in the host, where -1 means no id was sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.debug("requestcode = " + requestCode + "  result code = " + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9848:
                    this.handleWidgetPick(intent);
                    break;
                case 25717:
                    this.addWidgetFromIntent(intent);
                    break;
                case 9857:
                    intent.getLongExtra("cleansize", 0L);
                    break;
                case 9858:
                    intent.getLongExtra("cleansize", 0L);
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && intent != null) {
            int appwidgetId = intent.getIntExtra("appWidgetId", -1);
            if (appwidgetId != -1) {
                appWidgetHost.deleteAppWidgetId(appwidgetId);
            }
        }
    }

    /**
     * super is not called, so back never finishes the home activity; it only runs handleBack.
     */
    @Override
    public void onBackPressed() {
        this.handleBack();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.getInstance().init();
        // The debug delays replace the static ones before handler message 19 is queued below and
        // message 1 in setupLauncher.
        if (Logger.isDebug) {
            long debugUnit = AppConstants.DEBUG_DELAY_UNIT;
            firstLaunchDialogDelay = 5L * debugUnit;
            idleDelay = 3L * debugUnit;
            launchDelay = debugUnit * 2L;
        }
        // Read here, before setupLauncher reaches loadDesktop, which clears the stored flag.
        this.firstLaunch = AppComponents.getLauncherSettings().isFirstLaunch();
        Logger.info("first launcher = " + firstLaunch);
        lifecycleHelper = new HomeLifecycleHelper(this);
        lifecycleHelper.onCreate();
        lifecycleHelper.onSetup();
        // On first launch the helper is disabled after its create and setup calls have already
        // run.
        if (firstLaunch) {
            lifecycleHelper.enabled = false;
        }
        BpApplication.setHomeActivity(this);
        holder.setInstance(this);
        this.setContentView(R.layout.view_launcher);
        AppComponents.getWorkspaceHelper().attach(this);
        appSettings = AppManager.getInstance();
        this.handler.sendEmptyMessageDelayed(19, launchDelay);
        this.homePager = (CanStopScrollViewPager) findViewById(R.id.home_vp);
        // Pager swiping stays off until showDrawerAt turns it on.
        this.homePager.setStopSccroll(true);
        // homePager is passed for layout params only, and the view is not attached; PageAdapter
        // adds it when the pager instantiates position 1.
        this.contentView = (ItemOptionView) LayoutInflater.from(this).inflate(R.layout.view_home, homePager, false);
        notifyEnterView = (ImageView) findViewById(R.id.iv_notify_enter);
        enterAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_enter_anim);
        notifyEnterView.setBackgroundDrawable(enterAnimation);
        enterAnimation.start();
        notifyEnterView.setOnClickListener(new NotifyClickListener(this));
        // The left page's view is wrapped by LeftPage and becomes pager item 0, ahead of
        // contentView.
        View view = LayoutInflater.from(this).inflate(R.layout.page_left, homePager, false);
        leftPage = new LeftPage(view, this);
        pageViews.add(view);
        pageViews.add(contentView);
        this.homePager.addOnPageChangeListener(new HomePageChangeListener(this));
        PageAdapter pageAdapter = new PageAdapter();
        homePager.setAdapter(pageAdapter);
        // Starts on the desktop page rather than the left page.
        this.homePager.setCurrentItem(1);
        // Must be set before setupLauncher runs loadDesktop.
        itemStore = AppComponents.getItemStore();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content is laid out behind the system bars. The status and navigation frames are
            // colored in applyTheme and showDrawerAt.
            this.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Runs last because it needs contentView, the pager, the handler and itemStore from the
        // steps above.
        this.setupLauncher();
    }

    @Override
    protected void onDestroy() {
        // Tears down what setupLauncher and onStart set up: it stops the widget host, clears the
        // shared instance and unregisters the three receivers from registerReceivers. Only then
        // does it forward to the lifecycle helper.
        appWidgetHost.stopListening();
        instance = null;
        unregisterReceiver(appUpdateReceiver);
        unregisterReceiver(timeReceiver);
        unregisterReceiver(iconChangeReceiver);
        if (lifecycleHelper != null) {
            lifecycleHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleHelper != null) {
            lifecycleHelper.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BpApplication.launcherSet) {
            BpApplication.launcherSet = false;
        }
        Logger.info("onResume isSetLauncher = " + BpApplication.launcherSet);
        appWidgetHost.startListening();
        instance = this;
        final LauncherSettings settings = AppComponents.getLauncherSettings();
        // Recreating returns at once, so the new instance's onCreate and onResume apply the rest.
        if (settings.isRecreateRequired()) {
            settings.setRecreateRequired(false);
            recreate();
            return;
        }
        // Setting 2 maps to landscape, 1 to the sensor, anything else to portrait.
        if (settings.getOrientation() == 2) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (settings.getOrientation() == 1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Off the desktop page the entry is re-evaluated, which hides it, since updateNotifyEntry
        // requires pager item 1.
        if (homePager.getCurrentItem() != 1) {
            this.updateNotifyEntry();
        }
        // Every resume runs the back steps, so popups, edit mode and the drawer are closed on
        // return. The exception is a set pendingWidgetPick, in which case only the flag is
        // cleared.
        this.handleBack();
        if (lifecycleHelper != null) {
            lifecycleHelper.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The widget host is restarted and instance set both here and in onResume.
        appWidgetHost.startListening();
        instance = this;
        if (lifecycleHelper != null) {
            lifecycleHelper.onStart();
        }
    }

    /**
     * Leaving edit mode hides the desktop option bar. The other bars get their "show" state,
     * which for a disabled dock or search bar is still gone.
     */
    @Override
    public void onEditModeExit() {
        ToastHelper.invisibleViews(100L, getDesktopOption());
        if (getDesktop().getCurrentItem() == 0) {
            onDesktopShown();
        }
        animateIndicator(true);
        animateDock(true);
        animateSearchBar(true);
    }

    @Override
    public void onShowMenu() {
        new MenuDialog(this).show();
    }

    @Override
    public void onThemeClicked() {
        openActivity(ThemeListActivity.class);
    }

    /**
     * Saves the desktop's current page as the default that handleBack returns to.
     */
    @Override
    public void onPageSelected() {
        AppComponents.getLauncherSettings().setDefaultPage(getDesktop().getCurrentItem());
    }

    @Override
    public void onWidgetClicked() {
        pickWidget();
    }

    /**
     * A showing notify entry is re-evaluated first. The option bar then appears while the
     * indicator goes away and the dock and search bar hide: invisible when enabled, gone when
     * disabled.
     */
    @Override
    public void onEditModeEnter() {
        if (notifyEnterView.getVisibility() == View.VISIBLE) {
            updateNotifyEntry();
        }
        ToastHelper.visibleViews(100L, getDesktopOption());
        animateIndicator(false);
        animateDock(false);
        animateSearchBar(false);
    }

    /**
     * An empty page is removed at once; otherwise RemovePageConfirm runs only after the user
     * confirms.
     */
    @Override
    public void onRemovePage() {
        if (getDesktop().isCurrentPageEmpty()) {
            getDesktop().removeCurrentPage();
            return;
        }
        DialogRunnable.showConfirm(this, getString(R.string.remove),
                "This page is not empty. Those items will also be removed.", new RemovePageConfirm(this));
    }

    /**
     * Sets the pick flag before opening the item, so the handleBack from the following onResume
     * only clears it.
     */
    public final void launchItem(@NonNull Item item) {
        pendingWidgetPick = true;
        AppComponents.getLauncherActions().open(this, item);
    }

    /**
     * Has three outcomes. Enabled and shown makes the dock visible. Enabled and hidden makes it
     * invisible, so it keeps its layout space. Disabled makes it gone, whatever show is.
     */
    public final void animateDock(boolean show) {
        LauncherSettings settings = AppComponents.getLauncherSettings();
        if (settings.isDockEnabled() && show) {
            ToastHelper.visibleViews(100L, this.getDock());
        } else if (settings.isDockEnabled()) {
            ToastHelper.invisibleViews(100L, this.getDock());
        } else {
            ToastHelper.goneViews(100L, this.getDock());
        }
    }

    /**
     * Uses the same three outcomes as animateDock, driven by the search bar setting.
     */
    public final void animateSearchBar(boolean show) {
        LauncherSettings settings = AppComponents.getLauncherSettings();
        if (settings.isSearchBarEnabled() && show) {
            ToastHelper.visibleViews(100L, this.getSearchBar());
        } else if (settings.isSearchBarEnabled()) {
            ToastHelper.invisibleViews(100L, this.getSearchBar());
        } else {
            ToastHelper.goneViews(100L, this.getSearchBar());
        }
    }

    /**
     * Page 0 is the left page and page 1 the desktop content.
     */
    public void setPage(int page) {
        homePager.setCurrentItem(page);
    }

    /**
     * Starts the app's launch intent with reveal options built from the view, or none when the
     * view is null, and then runs the back steps. If the start throws, it shows the uninstalled
     * toast instead.
     */
    public final void launchApp(@NonNull Context context, @NonNull App app, @Nullable View view) {
        // The launcher's own package is never started from here
        if (app == null || !"hd.ice.wolf.gorgeous.live.wallpapers".equals(app._packageName)) {
            try {
                context.startActivity(ToastHelper.createLaunchIntent(app), createLaunchOptions(view));
                this.handleBack();
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToast(context, R.string.toast_app_uninstalled);
            }
        }
    }

    /**
     * Releases the view at the item's cell, on the current desktop page for desktop items or in
     * the dock for any other location, then writes the item to the store.
     */
    public final void placeItem(@NonNull Item item) {
        Desktop desktop = this.getDesktop();
        if (ItemSource.Desktop.equals(item._location)) {
            desktop.releaseItem(desktop.getCurrentPage().findItemView(new Point(item._x, item._y)), true);
        } else {
            Dock dock = this.getDock();
            dock.releaseItem(dock.findItemView(new Point(item._x, item._y)), true);
        }
        itemStore.updateItem(item, true);
    }

    /**
     * Has only two outcomes, visible or gone, with no invisible state; invalidate redraws the
     * indicator after it is shown.
     */
    public final void animateIndicator(boolean show) {
        if (AppComponents.getLauncherSettings().isIndicatorEnabled() && show) {
            ToastHelper.visibleViews(100L, this.getDesktopIndicator());
            this.getDesktopIndicator().invalidate();
        } else {
            ToastHelper.goneViews(100L, this.getDesktopIndicator());
        }
    }

    /**
     * Opens GameActivity with the address passed in the "url" extra.
     */
    public void openUrl(@NonNull String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        openActivityWithBundle(GameActivity.class, bundle);
    }

    /**
     * Dims both system bars before showing the dialog; CleanDismissListener is attached once show
     * has run.
     */
    void showCleanDialog(long size) {
        CleanDialog dialog = new CleanDialog(this, size);
        AppStateChecker.setStatusBarColor(this, this.getResources().getColor(R.color.black_50));
        AppStateChecker.setNavigationBarColor(this, this.getResources().getColor(R.color.black_50));
        dialog.show(this.getLauncherView());
        dialog.getDialog().setOnDismissListener(new CleanDismissListener(this));
    }

    /**
     * Acts only on APP items. A missing component or a failing start ends in the uninstalled
     * toast.
     */
    public final void openAppSettings(@NonNull Item item) {
        if (item._type == Item.Type.APP) {
            try {
                String packageName = item._intent.getComponent().getPackageName();
                startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse("package:" + packageName)));
            } catch (Exception e) {
                ToastHelper.showToast(this, R.string.toast_app_uninstalled);
            }
        }
    }

    /**
     * Sizes the widget in cells from its provider's minimum size, finds a free spot on the current
     * desktop page, then stores the item and adds it to that page. Any exception, such as missing
     * extras or provider info, is logged and shows the widget-error toast.
     */
    private void addWidgetFromIntent(Intent intent) {
        try {
            int appWidgetId = intent.getExtras().getInt("appWidgetId", -1);
            AppWidgetProviderInfo widgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
            Item item = Item.newWidgetItem(appWidgetId);
            Desktop desktop = this.getDesktop();
            List<CellContainer> pages = desktop.getPages();
            // This is ceiling division. With cell width 100, minWidth 250 gives 249/100 + 1 = 3
            // cells and minWidth 200 gives 199/100 + 1 = 2.
            item._spanX = (widgetInfo.minWidth - 1) / pages.get(desktop.getCurrentItem()).getCellWidth() + 1;
            item._spanY = (widgetInfo.minHeight - 1) / pages.get(desktop.getCurrentItem()).getCellHeight() + 1;
            Point point = desktop.getCurrentPage().findFreeSpace(item._spanX, item._spanY);
            // A null point means no free area of that span exists, so the widget is not added.
            if (point != null) {
                item._x = point.x;
                item._y = point.y;
                itemStore.addItem(item, desktop.getCurrentItem(), ItemSource.Desktop);
                desktop.addItemToPage(item, desktop.getCurrentItem());
            } else {
                ToastHelper.showToast(this, R.string.toast_not_enough_space);
            }
        } catch (Exception e) {
            Logger.logException(e);
            ToastHelper.showToast(this, R.string.toast_create_widget_error);
        }
    }

    /**
     * Chooses animation options by SDK level. M and newer get a clip reveal from the view,
     * releases below LOLLIPOP get a scale-up from the view's full measured size, and the levels
     * between get null, which means no options.
     */
    private Bundle createLaunchOptions(View view) {
        if (view == null) {
            return null;
        }
        int sdk = Build.VERSION.SDK_INT;
        int left = 0;
        ActivityOptions options;
        if (sdk >= Build.VERSION_CODES.M) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int top;
            // For an app item the reveal starts at the drawn icon, using the icon size as width
            // and its left and top offsets. The height stays the view's measured height.
            if (view instanceof AppItemView) {
                AppItemView itemView = (AppItemView) view;
                width = (int) itemView.getIconSize();
                left = (int) itemView.getDrawIconLeft();
                top = (int) itemView.getDrawIconTop();
            } else {
                top = 0;
            }
            options = ActivityOptions.makeClipRevealAnimation(view, left, top, width, height);
        } else if (sdk < Build.VERSION_CODES.LOLLIPOP) {
            options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getMeasuredWidth(),
                    view.getMeasuredHeight());
        } else {
            options = null;
        }
        return options != null ? options.toBundle() : null;
    }

    /**
     * If the picked provider has a configure activity, it is started under 25717 and its result
     * later calls addWidgetFromIntent. Otherwise the widget is added right away. Exceptions inside
     * the try are printed and the pick is dropped.
     */
    private void handleWidgetPick(Intent intent) {
        int appWidgetId = intent.getExtras().getInt("appWidgetId", -1);
        AppWidgetProviderInfo widgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        try {
            if (widgetInfo.configure != null) {
                Intent configureIntent = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
                configureIntent.setComponent(widgetInfo.configure);
                configureIntent.putExtra("appWidgetId", appWidgetId);
                this.startActivityForResult(configureIntent, 25717);
            } else {
                this.addWidgetFromIntent(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dims both system bars before showing the dialog; BoostDismissListener is attached once show
     * has run.
     */
    void showBoostDialog(long size) {
        BoostDialog dialog = new BoostDialog(this, size);
        AppStateChecker.setStatusBarColor(this, this.getResources().getColor(R.color.black_50));
        AppStateChecker.setNavigationBarColor(this, this.getResources().getColor(R.color.black_50));
        dialog.show(this.getLauncherView());
        dialog.getDialog().setOnDismissListener(new BoostDismissListener(this));
    }

    /**
     * Finds the reveal anchor, opens the drawer from it, colors both bar frames for the drawer,
     * updates the notify entry on the desktop's first page and enables pager swiping.
     */
    public final void showDrawerAt(@Nullable View view, int x, int y) {
        // Since && binds tighter than ||, coordinates are used as given when both are positive or
        // when the view is null; otherwise the anchor is the view's center in the window.
        if (x > 0 && y > 0 || view == null) {
            this.anchorX = x;
            this.anchorY = y;
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            this.anchorX = location[0];
            this.anchorY = location[1];
            // For example, a view at window (100, 400) sized 80 by 100 gives the anchor (140,
            // 450).
            this.anchorX = (int) (this.anchorX + view.getWidth() / 2.0F);
            this.anchorY = (int) (this.anchorY + view.getHeight() / 2.0F);
            if (view instanceof AppItemView) {
                AppItemView itemView = (AppItemView) view;
                if (itemView != null && itemView.getShowLabel()) {
                    // With a label shown, the anchor moves up by half of dpToPx(14); if that
                    // returns 42, the anchor moves up by 21.
                    this.anchorY = (int) (this.anchorY - ToastHelper.dpToPx(14.0F) / 2.0F);
                }
            }
            // Subtracting the drawer's top padding turns the window position into a position
            // relative to the drawer's content.
            this.anchorY -= this.getAppDrawerController().getPaddingTop();
        }
        this.getAppDrawerController().open(this.anchorX, this.anchorY);
        this.getNavigationFrame().setBackgroundColor(AppComponents.getLauncherSettings().getDrawerBarColor());
        this.getStatusFrame().setBackgroundColor(AppComponents.getLauncherSettings().getDrawerBarColor());
        Logger.info("current page = " + this.getDesktop().getCurrentItem());
        if (this.getDesktop().getCurrentItem() == 0) {
            this.updateNotifyEntry();
        }
        homePager.setStopSccroll(false);
        drawerOpen = true;
    }

    @Override
    public void openActivity(Class activityClass) {
        this.startActivity(new Intent(this, activityClass));
        this.overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    @Override
    public void openActivityWithBundle(Class activityClass, Bundle bundle) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtras(bundle);
        this.startActivity(intent);
        this.overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    /**
     * Drawer and desktop callers get dimmed system bars, while banner callers leave the bars as
     * they are. The dismiss listener is attached only when dismiss is true.
     */
    public void showDialog(boolean dismiss, boolean isBanner) {
        fromBanner = isBanner;
        ScanProgressDialog dialog = new ScanProgressDialog(this);
        if (!isBanner) {
            AppStateChecker.setStatusBarColor(this, this.getResources().getColor(R.color.black_50));
            AppStateChecker.setNavigationBarColor(this, this.getResources().getColor(R.color.black_50));
        }
        dialog.show(this.getLauncherView());
        if (dismiss) {
            dialog.getDialog().setOnDismissListener(new ProgressDismissListener(this));
        }
    }

    /**
     * The notify entry shows only on the desktop's first page, with the drawer closed.
     */
    public void updateNotifyEntry() {
        showNotifyEntry(homePager.getCurrentItem() == 1 && getDesktop().getCurrentItem() == 0
                && getAppDrawerController().getDrawer().getVisibility() != View.VISIBLE);
    }

    public void onDesktopShown() {
        showNotifyEntry(true);
    }

    /**
     * Starts the entry animation when shown and stops it when hidden, so it never runs on a gone
     * view.
     */
    private void showNotifyEntry(boolean show) {
        notifyEnterView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            enterAnimation.start();
        } else {
            enterAnimation.stop();
        }
    }

    /**
     * Serves the fixed pageViews list as pager pages. Each page is added to the container when
     * instantiated and removed when destroyed.
     */
    private class PageAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return HomeActivity.this.pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(HomeActivity.this.pageViews.get(position));
            return HomeActivity.this.pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == object;
        }
    }

    /**
     * Gives other classes get and set access to the static instance field.
     */
    public static final class InstanceHolder {
        public final HomeActivity getInstance() {
            return HomeActivity.instance;
        }

        private InstanceHolder() {
        }

        public final void setInstance(@Nullable HomeActivity activity) {
            HomeActivity.instance = activity;
        }
    }
}
