/*
 * Static helpers that query the device and the package manager, reduce device facts to short
 * strings, and start the system wallpaper, crop and market screens. Several methods read
 * appContext, so init must be given the Application before they run; the others take a context on
 * each call. setLiveWallpaper and setWallpaperFromFile start activities for a result with request
 * codes 10 and 100, which the calling activity's onActivityResult has to tell apart. Lock level
 * and status both come from a WallpaperModel's unLock and level fields.
 */
package com.bp.util;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bp.BpApplication;
import com.bp.core.common.tools.HashUtil;
import com.bp.listener.SetCallback;
import com.bp.model.WallpaperModel;
import com.bp.store.wallpaper.path.WallpaperPathProvider;
import com.bp.wallpaper.LivewWallpaperService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppInfoUtil {
    /**
     * Set by init. isGooglePlayAvailable, getUserIdentifier, getAppIcon and getAppName dereference
     * it, so init has to run first.
     */
    private static Context appContext;

    public static void init(Application application) {
        appContext = application.getApplicationContext();
    }

    public static boolean isGooglePlayAvailable() {
        try {
            // Only checks whether the Play services package is installed. A missing package throws
            // NameNotFoundException, which becomes false.
            appContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getUserIdentifier() {
        return getAndroidId(appContext);
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes the empty string, so callers get a string in every case.
        return id == null ? "" : id;
    }

    // The advertising id that AdIdFetchThread stored.
    public static String getGroupId(Context context) {
        return PrefUtil.getString(context, "googleId", "");
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, or one that is not connected, the result is "none". Any
        // connected type other than Wi-Fi, Ethernet for example, reports "mobile".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getLanguage(Context context) {
        return Locale.getDefault().getLanguage();
    }

    public static boolean isDefaultLauncher(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The result is true only when the activity that resolves for HOME belongs to this
        // package.
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static boolean isIntervalPassed(long last, long ms) {
        // Example: last 1000, ms 500 and now 1600 give 600 >= 500, so true. A last of 0 counts as
        // passed for any ms up to the current time.
        return System.currentTimeMillis() - last >= ms;
    }

    // 0 is free or unlocked; 1 and 2 are locked levels.
    public static int getLockLevel(WallpaperModel model) {
        // An unLock of 1 overrides the stored level. Level 2 with unLock 1 gives 0; level 2 with
        // unLock 0 gives 2.
        return model.unLock == 1 ? 0 : model.level;
    }

    // 1 while the wallpaper is still locked.
    public static int getStatus(WallpaperModel model) {
        return getLockLevel(model) == 0 ? 0 : 1;
    }

    public static void setLiveWallpaper(Activity activity, String sceneDir) {
        // The folder is stored as the preview path before the chooser opens, so the wallpaper
        // engine can load it while the system preview is shown. The applied path is not changed
        // here.
        WallpaperPathProvider.getInstance(activity).setResDirPath(true, sceneDir);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity, LivewWallpaperService.class));
        activity.startActivityForResult(intent, 10);
    }

    public static String getLocalPath(String url) {
        // Creates the cache directory if needed and names the file after HashUtil.hash of the URL.
        File dir = new File(BpApplication.getInstance().getCachePath());
        dir.mkdirs();
        return new File(dir, HashUtil.hash(url)).getAbsolutePath();
    }

    // Throws when no app can crop and set the image; the caller then sets the bitmap itself.
    public static void setWallpaperFromFile(Activity activity, String path, String authority) {
        // The authority has to match a FileProvider declared for this app, and the path has to lie
        // under its configured roots; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, authority, new File(path));
        Intent intent = WallpaperManager.getInstance(activity).getCropAndSetWallpaperIntent(uri);
        // Gives the cropping app read access to the content URI it receives.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 100);
    }

    public static void setWallpaperBitmap(Activity activity, Bitmap bitmap, SetCallback callback) {
        try {
            // onSuccess runs only after setBitmap returns. Any exception is logged and then
            // reported through onFailure.
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
            callback.onSuccess();
        } catch (Exception e) {
            Logger.error(e);
            callback.onFailure();
        }
    }

    public static void openMarket(Context context, String pkgName) {
        // Needs an app that handles market URIs; without one, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
    }

    public static List<String> getInstalledPackages(Context context) {
        List<String> names = new ArrayList<>();
        // Flags 0 gives one entry per package visible to this app, in the package manager's order.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    public static Drawable getAppIcon(String pkgName) {
        try {
            // A package that is not installed gives null.
            return appContext.getPackageManager().getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static CharSequence getAppName(String pkgName) {
        PackageManager pm = appContext.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed falls back to its package name as the label.
            return pkgName;
        }
    }
}
