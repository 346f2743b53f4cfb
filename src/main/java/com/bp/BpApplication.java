/*
 * Application object that sets up the process and ends it once the app leaves the foreground.
 * onCreate sets the static instance that getInstance and getAppContext return, then creates the
 * cache store, starts Firebase and Crashlytics, makes a new session id and computes the data path.
 * Device ids, the ad id, the Facebook setup and ad loading go to BpInitTask on TaskExecutor. The
 * lifecycle callbacks keep a stack of activities created after a HomeActivity and a count of
 * resumed activities, and onActivityStopped uses both to decide when to finish every tracked
 * activity and kill the process. A SoftReference keeps the last wallpaper bitmap so it can be
 * reused until the garbage collector reclaims it.
 */
package com.bp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bp.cache.CacheStore;
import com.bp.clean.manager.CleanupManager;
import com.bp.core.util.AppInitializer;
import com.bp.core.common.tools.DeviceInfoProvider;
import com.bp.core.common.tools.HashUtil;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.callback.LauncherCallback;
import com.bp.util.AppInfoUtil;
import com.bp.util.DeviceInfo;
import com.bp.util.DeviceInfoBuilder;
import com.bp.util.Logger;
import com.bp.util.PrefUtil;
import com.bp.util.SessionState;
import com.bp.util.TaskExecutor;
import com.bp.core.util.AppStateChecker;
import com.bp.wallpaper.helper.BitmapLoader;
import com.bp.core.util.LauncherSettings;
import com.bp.wallpaper.helper.PathResolver;
import com.bp.g.provider.AppComponents;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

//应用程序类，同时跟踪Activity生命周期
public class BpApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {


    /**
     * Created in onCreate under the name lwp_cache; it is null before onCreate runs.
     */
    public static CacheStore cacheStore;
    /**
     * Assigned only when Google Play is available during initFirebase, so it stays null otherwise
     * and readers must check for null.
     */
    public static FirebaseAnalytics firebaseAnalytics; // 分析统计
    /**
     * Set true at the start of initFirebase, before the Google Play check, so it records that
     * setup was attempted, not that it succeeded.
     */
    public static boolean firebaseInitialized;        // Firebase 已初始化
    /**
     * Assigned in onCreate after AppInitializer.init and super.onCreate have run; until then
     * getInstance and getAppContext return null.
     */
    public static BpApplication instance;           // 单例

    private static HomeActivity homeActivity;
    /**
     * Filled once in onCreate from getDataPath.
     */
    public static String dataPath;
    /**
     * Read in onActivityStopped: while it is false and the app is not the default launcher,
     * leaving the foreground finishes the tracked activities and kills the process.
     */
    public static boolean launcherSet;               // 是否已设为启动器

    private static SoftReference<Bitmap> cachedBitmap;      //SoftReference 的对象cachedBitmap，用于缓存当前Bitmap

    /**
     * Replaced by getPackageName() when initDeviceIds runs in BpInitTask.
     */
    private String packageName = "LiveWallpaperAPK";

    /**
     * Filled from DeviceInfoProvider in initDeviceIds on the background executor, so reads made
     * soon after onCreate can still see 0.
     */
    private int deviceType;

    /**
     * Filled together with deviceType in initDeviceIds, so it stays null until BpInitTask has run.
     */
    private String deviceId;

    public boolean killed = false;


    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    /**
     * Newest activity sits on top, so onActivityStopped finishes activities from newest to oldest.
     */
    private Stack<Activity> activityStack = new Stack();  //堆栈相关的一些活动

    /**
     * Set by the first HomeActivity creation and cleared just before the process is killed; while
     * it is true, shouldKillBackground returns true whatever the preference holds.
     */
    private boolean launcherCreated = false;               //HomeActivity 是否已创建

    /**
     * Goes up on resume and down on pause, so it is zero only when no activity is in front; going
     * from A to B runs A paused (0), B resumed (1), then A stopped, which sees 1 and keeps the
     * process alive.
     */
    private int resumedActivities;

    public List<String> tags = new ArrayList<>();

    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();


    public static int activityCount;

    public static int resumeCount;


    final void initOptionalA() {

    }

    final void initOptionalB() {

    }


    // initFacebook（） 实现Facebook的初始化
    final void initFacebook() {

        Logger.debug("facebook is init = " + FacebookSdk.isInitialized());

        FacebookSdk.setAutoInitEnabled(true);

        FacebookSdk.fullyInitialize();         //完全初始化

        FacebookSdk.setAutoLogAppEventsEnabled(true);



        AppEventsLogger.activateApp(this);

        FacebookSdk.setIsDebugEnabled(true);

        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

    }

    /**
     * 异步初始化
     */
    private void initInBackground() {
        // Runs on the executor so onCreate returns without waiting for device ids, the ad id, the
        // Facebook setup or ad loading.
        BpInitTask initTask = new BpInitTask(this);
        TaskExecutor.getInstance().execute(initTask);
    }

    /**
     * 初始化设备Id
     */
    final void initDeviceIds() {

        // Called from BpInitTask before fetchAdId and initFacebook, so these fields are filled
        // before the later steps start.
        DeviceInfoProvider provider = DeviceInfoProvider.getInstance();

        deviceType = provider.getDeviceType();

        deviceId = provider.getDeviceId();

        packageName = getPackageName();
    }


    /**
     * 初始化 Firebase 和 Crashlytics
     */
    private void initFirebase() {
        firebaseInitialized = true;
        try {
            // Without Google Play the whole Firebase and Crashlytics setup is skipped and only an
            // error is logged.
            if (AppInfoUtil.isGooglePlayAvailable()) {

                Logger.info("--> start to init firebase!");

                FirebaseApp.initializeApp(getAppContext());

                firebaseAnalytics = FirebaseAnalytics.getInstance(getAppContext());

                // Fabric has to be started with the Crashlytics kit before setUserIdentifier,
                // which attaches the user id to later crash reports.
                Fabric.Builder builder = new Fabric.Builder(this);
                builder.kits(new Kit[]{new Crashlytics()});

                builder.debuggable(false);

                Fabric.with(builder.build());

                Crashlytics.setUserIdentifier(AppInfoUtil.getUserIdentifier());

            } else {

                //无法连接至Googleplay
                Logger.error("google play server is missing --> stop to init firebase!");
            }
        } catch (Exception e) {

            // Any exception during setup is logged and swallowed, so onCreate goes on with the
            // steps after it.
            Logger.logException(e);
        }
    }

    /**
     * 是否在后台时结束进程
     */
    private boolean shouldKillBackground() {
        // The preference defaults to true, so with no stored value the app ends itself in the
        // background; once a HomeActivity has been created the preference is not read.
        return launcherCreated || PrefUtil.getBoolean(this, "sp_key_kill_background", true);
    }


    /**
     * 覆盖 MONOSPACE 字体
     */
    private void overrideMonospaceTypeface() {
        // Loaded outside the try, so if the asset is missing the exception leaves onCreate instead
        // of being ignored.
        Typeface monoSpacedTypeface = Typeface.createFromAsset(getAssets(), "ArialRegular.ttf");
        try {
            // Replaces the static Typeface.MONOSPACE through reflection, so code that reads
            // MONOSPACE afterwards gets the bundled Arial font; if reflection fails, the system
            // font stays.
            Field defultfield = Typeface.class.getDeclaredField("MONOSPACE");//通过指定的名称，从类中获得一个 Field 对象

            defultfield.setAccessible(true);//取消java 的权限检查
            defultfield.set(null, monoSpacedTypeface);//用自定义字体替换静态字段
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before classes from secondary dex files are loaded.
        MultiDex.install(base);//使用MultiDex实现64K问题
    }

    /**
     * 构建参数分析
     */
    public HashMap<String, String> buildAnalyticsParams() {

        // Built fresh on each call, so values such as network type and language reflect the moment
        // of the call.
        DeviceInfo deviceInfo = new DeviceInfoBuilder(getAppContext(), null).build();

        DeviceInfoProvider deviceInfoProvider = DeviceInfoProvider.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", AppInfoUtil.getAndroidId(getAppContext()));   //android id
        params.put("gid", AppInfoUtil.getGroupId(getAppContext()));
        params.put("deviceName", deviceInfo.getDeviceName());          //获取设备名称
        params.put("deviceManufacturer", deviceInfoProvider.getManufacturer());   //获取设备 生产者
        params.put("brand", deviceInfo.getBrand());          //获取设备品牌
        params.put("resolution", deviceInfo.getResolution());   //获取设备的分辨率
        params.put("osVersion", deviceInfo.getOsVersion() + "");  //获取操作系统的版本
        params.put("networkType", AppInfoUtil.getNetworkType(getAppContext()));  //网络的类型
        params.put("language", AppInfoUtil.getLanguage(getAppContext()));   //语言
        return params;
    }


    /**
     * @return the data path where files are stored
     */
    public String getDataPath() {
        // Falls back to internal storage when the external Downloads folder is unavailable or has
        // an empty path; for a folder D the result is D/lwp/data, and nothing is created on disk.
        File sdcardFolder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (sdcardFolder == null || TextUtils.isEmpty(sdcardFolder.getAbsolutePath())) {
            Logger.debug("sd card is null");
            sdcardFolder = getFilesDir();
        }
        return sdcardFolder.getAbsoluteFile() + "/lwp/data";
    }

    /**
     * 获取默认类型代码
     * 返回的类型是String类型
     */
    public String getDefaultTypeCode() {
        return getResources().getString(R.string.default_type_code);
    }

    public String getCachePath() {
        File cacheDir = getExternalCacheDir();
        // Uses the external cache folder when there is one, else the internal one, and returns the
        // path of its wallpaper subfolder without creating it.
        File file = new File(cacheDir != null ? cacheDir : getCacheDir(), "wallpaper");
        return file.getAbsolutePath();
    }


    /**
     * 为当前会话生成sessionId
     */

    public void generateSessionId() {
        //重置用户会话
        SessionState.count = 0;
        UUID uuid = UUID.randomUUID();//获取全局唯一值
        // The random UUID and the current time are hashed together and stored under sid, replacing
        // the previous session id; SessionState.count is reset before this.
        String uuidStr = HashUtil.hash(uuid.toString() + System.currentTimeMillis());
        Logger.info("----->UUID = " + uuid);
        PrefUtil.putString(this, "sid", uuidStr);
    }

    /**
     * activity已创建，HomeActivity创建后开始记录活动栈
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // When shouldSkip is true, the activity is not tracked and does not mark the launcher as
        // created.
        if (AppStateChecker.shouldSkip(this)) {
            return;
        }
        // A HomeActivity is pushed as well, since launcherCreated becomes true before the push
        // check.
        if (activity instanceof HomeActivity) {
            launcherCreated = true;
        }
        if (launcherCreated) {
            Logger.debug("activity stack : add launcher activity name = " + activity.getLocalClassName());
            // Entries leave the stack on destroy, or when onActivityStopped drains it.
            activityStack.push(activity);//将当前的活动压入栈中
            Logger.debug("activity stack : add end stack size = " + activityStack.size());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivities++;
        Logger.debug("activity stack : resume stack size = " + activityStack.size());

    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities--;
        Logger.debug("activity stack : pause stack size = " + activityStack.size());
    }

    /**
     * 活动停止,从活动栈中弹出
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (AppStateChecker.shouldSkip(this)) {
            return;
        }
        Logger.debug("activity stack : kill = " + shouldKillBackground());
        // When the app is not the default launcher and launcherSet is false, every tracked
        // activity is finished and the process is ended.
        // Only when no activity is in front, so moving from one screen to the next keeps the app,
        // and not while the screen is recreated for a configuration change such as a rotation.
        if (shouldKillBackground() && resumedActivities == 0 && !activity.isChangingConfigurations()) {
            Logger.debug("activity stack : stop stack size = " + activityStack.size());
            Logger.debug("activity stack : stop activity name = " + activity.getLocalClassName());
            // If this app is the default launcher, nothing is finished and the process keeps
            // running.
            if (!AppInfoUtil.isDefaultLauncher(this)) {//不是默认的启动器时
                Logger.debug("activity stack : isSetLauncher = " + launcherSet);
                if (!launcherSet) {
                    launcherCreated = false;
                    // Pops until the stack is empty so every tracked activity is finished, newest
                    // first, before the process is killed.
                    while (!activityStack.isEmpty()) {
                        Activity launcherActivity = activityStack.pop();//活动出栈
                        if (launcherActivity != null) {
                            launcherActivity.finish();//关闭页面
                        }
                    }
                    //  退出程序
                    android.os.Process.killProcess(android.os.Process.myPid());//杀死当前进程
                    System.exit(0);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.debug("activity stack : destroyed activity name = " + activity.getLocalClassName());
        // Removes the activity wherever it sits in the stack, so activities destroyed out of order
        // leave no entry behind; an activity that was never pushed changes nothing.
        activityStack.remove(activity);

    }

    /**
     * 初始化时的方法调用
     */
    @Override
    public void onCreate() {
        // Runs before super.onCreate and before this method assigns instance.
        AppInitializer.init(this);
        super.onCreate();
        // Registered early so activities created after onCreate returns are seen by the callbacks.
        registerActivityLifecycleCallbacks(this);//注册应用级活动生命周期回调
        AppInfoUtil.init(this);//app信息初始化
        instance = this;
        CleanupManager.init(this);
        //初始化缓存
        cacheStore = CacheStore.create(this, "lwp_cache");

        // Installs a LauncherCallback only when AppComponents has no instance yet, so an instance
        // set earlier is kept.
        if (!AppComponents.isInitialised()) {
            AppComponents.setInstance(new LauncherCallback(this));
        }

        //初始化 firebase
        initFirebase();

        //sessionId对于每个会话
        generateSessionId();

        overrideMonospaceTypeface();

        //获得数据路径
        dataPath = getDataPath();

        //异步init
        initInBackground();

        //打印一些设备信息
        logDeviceInfo();
    }

    /**
     * Any failure, such as a missing resource, only prints a stack trace.
     */
    public static void logDeviceInfo() {
        try {
            DisplayMetrics displayMetrics = BpApplication.getAppContext().getResources()
                    .getDisplayMetrics();
            Logger.debug(
                    "screen width*height=" + displayMetrics.widthPixels + "*" + displayMetrics.heightPixels);

            Logger.debug("facebook_app_id = " + BpApplication.getAppContext().getString(R.string.facebook_app_id));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BpApplication getInstance() {
        return instance;
    }


    /**
     * Returns the same object as getInstance, typed as the application.
     */
    public static BpApplication getAppContext() {
        return instance;
    }

    public static HomeActivity getHomeActivity() {
        return homeActivity;
    }

    /**
     * 用线程异步获取广告Id
     */
    public void fetchAdId() {
        // Every call starts a new thread, so repeated calls fetch and store the ad id again.
        AdIdFetchThread fetchThread = new AdIdFetchThread(BpApplication.this);
        //开启异步线程
        fetchThread.start();
    }

    public static void setHomeActivity(HomeActivity activity) {
        homeActivity = activity;
    }


    /**
     * 位图加载，优先使用缓存
     */
    public static Bitmap loadWallpaperBitmap(int width, int height) {
        Bitmap bitmap = null;
        try {
            // A live cached bitmap is returned whatever width and height are requested.
            if (cachedBitmap != null) {
                bitmap = cachedBitmap.get();//获取缓存的位图
                if (bitmap != null) {
                    return bitmap;
                }
            }
            // With wallpaper id 7 the file is the PathResolver base path followed by
            // lwp_7_path.svg.
            final String path = PathResolver.getBasePath()
                    + "lwp_" + LauncherSettings.getInstance().getWallpaperId()
                    + "_path.svg";
            Bitmap loadedBitmap = BitmapLoader.load(path, width, height);//位图加载
            cachedBitmap = new SoftReference<>(loadedBitmap);
            return loadedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached after an exception; bitmap is then null, because it is non-null only on the
        // early return.
        return bitmap;
    }


    /**
     * 缓存壁纸位图
     */
    public static void cacheWallpaperBitmap(Bitmap bitmap) {
        // Passing null clears the cache, so the next loadWallpaperBitmap loads the file again.
        if (bitmap == null) {
            cachedBitmap = null;
            return;
        } else {
            cachedBitmap = new SoftReference<>(bitmap);
        }
    }
}
