/*
 * Runs the live wallpaper service on top of LiveWallpaperService and acts as its own scene-replace
 * listener, handing itself back from getWallpaperOnReplaceSenceListener. The resource directory
 * comes from WallpaperPathProvider and depends on its preview flag. The load time is measured from
 * onCreate to onReplaceEnd(). The screenshot, font, unlock-resource and typed replace-end
 * callbacks have empty bodies here.
 */
package com.bp.wallpaper;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.coc.extra.OnScreenShootListener;
import com.bp.store.wallpaper.path.WallpaperPathProvider;
import com.bp.util.Logger;

public class LivewWallpaperService extends LiveWallpaperService implements OnReplaceSenceListener{
    private String resDirPath ="";
	/**
	 * Set in onCreate and read by onReplaceEnd() to log how many milliseconds passed between
	 * creating the service and the end of a scene replacement.
	 */
	long startTime;
    private Handler handler;
	@Override
	public void screenShoot(final String[] paths, OnScreenShootListener screenListener) {

	}

	@Override
	public void changeFontInfo(String text, String fontPath, String fontFamily, String color,
							   String size, String outSideColor, String alpha,OnScreenShootListener screenListener) {

	}

	@Override
	public void loadUnlockResDirAysc(String unlockDir,boolean downloading,int groupType) {

	}
	
	@Override
	protected String getWallpaperResDirPath() {
		String lastResDringPath="";
		// The two branches differ only in the boolean passed to getResDirPath(...) and in the log text.
		if(WallpaperPathProvider.getInstance(this).isPreview()){
			lastResDringPath = WallpaperPathProvider.getInstance(this).getResDirPath(true);
			Logger.debug("LivewWallpaperService getWallpaperResDirPath preview is true,path="+lastResDringPath);
		}else{
			lastResDringPath = WallpaperPathProvider.getInstance(this).getResDirPath(false);
			Logger.debug("LivewWallpaperService getWallpaperResDirPath preview is false,path="+lastResDringPath);
		}

        // TextUtils.isEmpty covers both null and "", and either one becomes the literal
        // "passerror", so this method never returns an empty path. The result is also kept in
        // resDirPath.
        if(!TextUtils.isEmpty(lastResDringPath)){
            resDirPath = lastResDringPath;
        }else{
            resDirPath = "passerror";
        }
		return resDirPath;
	}
    
    @Override
    protected OnReplaceSenceListener getWallpaperOnReplaceSenceListener() {
    	return LivewWallpaperService.this;
    }
    
    /**
     * Always answers false to the base class.
     */
    @Override
    protected boolean getWallpaperRelease() {
    	return false;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		startTime= System.currentTimeMillis();
		handler=new Handler();
		Logger.debug("LivewWallpaperService onCreate");
	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Checks the intent before reading extras because a restarted service can receive a null
        // intent.
        Logger.debug("LivewWallpaperService onStartCommand:"+(intent != null ? intent.getExtras() : null));
		return super.onStartCommand(intent, flags, startId);
    }

	@Override
	public void onReplaceEnd() {
		Log.i("loadtime","壁纸加载时长:"+(System.currentTimeMillis()-startTime));
		Log.d("LivewWallpaperService", "LivewWallpaperService onReplaceEnd");
	}

	@Override
	public void onReplaceStart() {
		Log.d("LivewWallpaperService", "LivewWallpaperService onReplaceStart");
	}
	
	@Override
	public void onReplaceEnd(String type) {
	}
}
