/*
 * Shows a horizontally paging list of wallpapers over a Cocos2d-x surface, lets the user apply a
 * still or live wallpaper, unlock locked entries through a rewarded flow, browse categories in a
 * slide-in panel and see an exit recommendation. Startup in onStartCreateView seeds one locked
 * placeholder, wires the WallpaperManager listener and the LiveWallpaperController, then builds
 * the views. The real list arrives through setWallpaperList, which interleaves ad entries and
 * rebuilds download tasks. Paging runs selectCurrentWallpaper, and the native side reports
 * finished scene swaps through onReplaceEnd, which is matched against currentPath. Helper
 * runnables and listeners built with this activity call back into its package-private methods and
 * fields.
 */
package com.bp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.ads.AdLoader;
import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.activity.adapter.ResPreAdapter;
import com.bp.listener.SetCallback;
import com.bp.callback.UnlockCallback;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.net.http.task.RequestTask;
import com.bp.manager.WallpaperManager;
import com.bp.model.ClassifyModel;
import com.bp.model.RecommdModel;
import com.bp.model.WallpaperModel;
import com.bp.download.FileDownloader;
import com.bp.net.RefreshRequest;
import com.bp.net.RequestBuilder;
import com.bp.net.WallpaperRequestImpl;
import com.bp.store.wallpaper.path.WallpaperPathProvider;
import com.bp.core.util.AppStateChecker;
import com.bp.util.Analytics;
import com.bp.util.AppInfoUtil;
import com.bp.util.DensityUtils;
import com.bp.util.Logger;
import com.bp.util.PrefUtil;
import com.bp.widget.BannerDecoration;
import com.bp.widget.ExitRecomDialog;
import com.bp.widget.MoreContainer;
import com.bp.widget.PageSnapHelper;
import com.bp.widget.PopMark;
import com.bp.widget.PopRecommLauncher;
import com.bp.widget.SnapHelper;
import com.bp.widget.SufaceContainer;
import com.bp.widget.VerticListItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.InterstitialAd;

import de.hdodenhof.circleimageview.CircleImageView;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnReplaceSenceListener so the native scene can report replacements, and
 * View.OnClickListener so the one onClick method receives the clicks wired in initViews,
 * initClassifyView and layoutBanner.
 */
public class ActMainActivityNoEmoji extends CustomCocos2dxLayerActivity implements OnReplaceSenceListener, View.OnClickListener {

    /**
     * Holds the lock overlay inflated in layoutBanner. It is shown for lock levels 1 and 2 and
     * hidden for level 0 or after a successful unlock.
     */
    private FrameLayout rewardAdContainer;
    private View lockView;
    private RelativeLayout playLayout;
    private RelativeLayout unlockLayout;
    WallpaperManager wallpaperRepository;
    LiveWallpaperController liveWallpaperController;
    private UnlockListener unlockListener;
    private ProgressDialog loadingDialog;
    AlphaAnimation alphaAnimation;
    ViewGroup bannerContainer;
    ImageView bannerIcon;
    RelativeLayout loadingLayout;
    TextView lockText;
    private LinearLayoutManager bannerLayoutManager;
    private PopRecommLauncher recommLauncher;
    /**
     * Adapter position read back from preferences when the last pause was under ten minutes ago.
     * Otherwise it stays 0.
     */
    private int restoredPosition;
    /**
     * Checked first by onBackPressed so that back closes the category panel before anything else.
     * hideMoreView clears it.
     */
    boolean moreShowing;
    RecyclerView classifyRecycler;
    ClassifyAdapter classifyAdapter;
    private MoreContainer moreContainer;
    /**
     * Time of the last refresh request. requestMoreData sends another only after 300000 ms have
     * passed since then.
     */
    private long lastCheckTime;
    /**
     * Set when the exit dialog opens, so further back presses are swallowed instead of stacking a
     * second dialog.
     */
    private boolean recommShowing;
    List<RecommdModel> recommendList;
    private ImageView redDot;
    private View blackBackground;
    Bitmap recommIconBitmap;
    Bitmap recommPreviewBitmap;
    /**
     * Category code kept as a string. loadTypeWallpapers parses it as an int, so a non-numeric
     * value stops the load.
     */
    private String typeCode = "";
    private long lastShowTime;
    boolean dynamicShowing = false;
    Handler uiHandler = new Handler();
    boolean markPopped = false;
    private TextView moreButton = null;
    /**
     * Adapter position of the visible page, ad entries included. onPause saves it, and
     * getCurrentModel bounds-checks it.
     */
    int currentIndex = 0;
    /**
     * Compared with currentIndex in selectCurrentWallpaper to decide whether the scene already on
     * screen can be reused.
     */
    int lastIndex = 0;
    /**
     * Gate for onReplaceEnd. selectCurrentWallpaper sets it, and hideDynamicView clears it, so a
     * late scene report after hiding triggers nothing.
     */
    private boolean awaitingReplace = true;
    /**
     * Set by onNewIntent when a different non-empty type code arrives.
     */
    private boolean typeChanged = false;
    private Handler mHandler = new Handler();
    int pageCount = 3;
    private boolean fromLauncher = false;
    private CircleImageView typeImage;
    private InterstitialAd interstitialAd;
    private SufaceContainer surfaceContainer;
    RelativeLayout contentLayout;

    /**
     * Measured content size, which layoutBanner reads to size and centre the pages.
     */
    int viewWidth;
    int viewHeight;

    RelativeLayout progressLayout;
    ProgressBar progressBar;
    TextView progressText;

    /**
     * Last scene path reported by onReplaceEnd, whether or not it was awaited.
     */
    String currentShowPath;

    RecyclerView bannerRecycler;
    ResPreAdapter bannerAdapter;
    /**
     * The same list object backs the banner adapter, so it is cleared and refilled in place and
     * never reassigned. It also holds ad placeholders and the startup locked placeholder.
     */
    List<WallpaperModel> wallpapers = new ArrayList<>();
    List<ClassifyModel> classifies = new ArrayList();
    /**
     * Download tasks built by setWallpaperList whose status was not 2 at creation.
     */
    ArrayList<DownloadTask> downloadTasks = new ArrayList();
    /**
     * Scene folder of the selected live wallpaper in path/lwp/ form. It is passed to
     * setLiveWallpaper and recorded as the applied folder on success.
     */
    private String currentPath;

    static {
        // Runs once when the class is initialised, before any instance exists, so the native
        // engine behind the GL surface is loaded before the base activity creates it.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            // the system preview has closed; only a success below records the applied folder
            WallpaperPathProvider.getInstance(this).setResDirPath(true, "");
            // For these two manufacturers the result code is not consulted. Success is decided by
            // asking whether this package's live wallpaper is now the active one.
            if (android.os.Build.MANUFACTURER.equalsIgnoreCase("OPPO") || android.os.Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                if (AppStateChecker.isLiveWallpaperSet(this, getPackageName())) {
                    AppInfoUtil.showToast(this, R.string.hint_set_wallpaper_success);
                    WallpaperPathProvider.getInstance(this).setResDirPath(false, currentPath);
                    showRecommLauncher(true);
                } else {
                    showRecommLauncher(false);
                }
            } else if (resultCode == RESULT_OK) {
                AppInfoUtil.showToast(this, R.string.hint_set_wallpaper_success);
                WallpaperPathProvider.getInstance(this).setResDirPath(false, currentPath);
                showRecommLauncher(true);
            } else {
                showRecommLauncher(false);
            }
        }else if(requestCode == 100){
            if(loadingLayout!=null){
                loadingLayout.setVisibility(View.GONE);
            }

            showRecommLauncher(true);
        }
    }

    @Override
    public void onBackPressed() {
        Logger.info("onbackpress!!1");
        // Order of checks: an open category panel closes first, then a launch from the launcher
        // finishes directly, then a loaded recommendation opens the exit dialog, and only
        // otherwise does the activity finish.
        if (moreShowing) {
            hideMoreView();
            return;
        }
        if(fromLauncher){
            Logger.info("recommd == null ");
            finish();
            super.onBackPressed();
            return;
        }
        if (recommendList != null && recommendList.size() != 0) {
            // While the exit dialog is up, the back press is consumed without effect.
            if (recommShowing) {
                return;
            }
            // Only the first recommendation is offered, together with the icon and preview bitmaps
            // held in the fields.
            showExitRecomm(recommendList.get(0), recommIconBitmap,recommPreviewBitmap);
            return;
        }
        Logger.info("recommd == null ");
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Fetched once for every button. It is null when currentIndex is outside the list, which
        // the share case checks and applyWallpaper also handles.
        WallpaperModel model =  this.getCurrentModel();
        switch (view.getId()) {
            case R.id.share:
                if(model == null){
                    return;
                }

                Analytics.logEvent("LWP_MainPage", "Share_Click", model.pkgName, 0L);

                // Plain-text share of the store listing link for this package, offered through a
                // chooser titled with the app name.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_content));
                String url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(intent, this.getString(org.cocos2dx.lib.R.string.app_name)));
                break;
            case R.id.aplay:
                // The interstitial is used only for an unlocked live wallpaper (level 0, type 1)
                // whose ad has finished loading, and the banner is hidden while it shows. In every
                // other case the wallpaper is applied at once.
                if(model !=null && model.level==0 && model.wallpaperType==1 && interstitialAd != null && interstitialAd.isLoaded()) {
                    bannerContainer.setVisibility(View.GONE);
                    interstitialAd.show();
                }else{
                    applyWallpaper(model);
                }

                break;

            case R.id.getmore:
                showMorePanel(0);
                break;
            case R.id.lucky_boxy:
                showMarkPopup();
                break;
            case R.id.iv_lock:
                // Both the lock icon and the unlock button start unlock flow 0, the id whose
                // listener was registered in onStartCreateView.
                liveWallpaperController.startUnlock(0);
                break;
            case R.id.btn_unlock:
                liveWallpaperController.startUnlock(0);
                break;
            case R.id.classify_back:
                hideMoreView();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared controller is released after the base class tears down the engine.
        liveWallpaperController.destroy();
    }

    @Override
    protected void onFinishedCreateView(Bundle savedInstanceState) {
        super.onFinishedCreateView(savedInstanceState);
        // Registers this activity as the native callback target, which is how onReplaceEnd gets
        // called.
        NativeCallbackCenter.setListener(this);
        // Resets the type to the default resource. Only onNewIntent reads a type code from an
        // intent.
        this.typeCode = this.getString(R.string.default_type_code);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newTypeCode = this.getTypeCodeFromIntent(intent);
        // A repeated or empty code leaves typeCode and typeChanged as they were.
        if (!TextUtils.isEmpty(newTypeCode) && !newTypeCode.equals(typeCode)) {
            this.typeChanged = true;
            this.typeCode = newTypeCode;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.liveWallpaperController.pause();
        // The time and position saved here are what onStartCreateView reads back to restore the
        // list within ten minutes.
        PrefUtil.putLong(this, "wallpaper_list_destroy_time", System.currentTimeMillis());
        PrefUtil.putInt(this, "wallpaper_list_last_position", this.currentIndex);
    }

    @Override
    public void onReplaceStart() {

    }

    @Override
    public void onReplaceEnd() {

    }

    @Override
    public void onReplaceEnd(String path) {
        // Recorded on every report, so selectCurrentWallpaper can tell when the wanted scene is
        // already loaded.
        currentShowPath = path;
        Logger.debug("onReplaceEnd: currentshowpath = " + currentShowPath);
        Logger.debug("onReplaceEnd: currentPath = " + currentPath);
        // The follow-up runs only while a replacement is awaited and the reported path equals the
        // requested one, so reports for pages already swiped past are ignored. runOnUiThread keeps
        // its view changes on the main thread.
        if (awaitingReplace && path.equals(currentPath)) {
            runOnUiThread(new DelayedTaskRunnable(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.debug("on Restart");
    }

    @Override
    public void onResume() {
        super.onResume();
        this.liveWallpaperController.resume();
    }

    @Override
    protected void onStartCreateView(Bundle savedInstanceState) {
        super.onStartCreateView(savedInstanceState);
        Logger.info("onStartCreateView !!!");
        Bundle data = this.getIntent().getExtras();
        // Launcher starts change back handling and skip the recommendation request and launcher
        // prompt.
        if (data != null && data.containsKey("fromLauncher")) {
            this.fromLauncher = data.getBoolean("fromLauncher");
        }

        // the last list position is only restored within ten minutes
        long listTimeStamp = PrefUtil.getLong(this,  "wallpaper_list_destroy_time", 0L);
        long cur = System.currentTimeMillis();
        if(cur - listTimeStamp < 10 * 60 * 1000){
            this.restoredPosition = PrefUtil.getInt(this, "wallpaper_list_last_position",0);
        }

        loadInterstitialAd();
        // Gives position 0 an entry before the real list arrives, so getCurrentModel and the
        // adapter have something to show.
        addLockedPlaceholder();

        wallpaperRepository = WallpaperManager.getInstance();
        // The listener is set before initViews and the layout-ready runnable run, so it is in
        // place before any load can report.
        wallpaperRepository.setListener(new WallpaperListener(this));

        this.liveWallpaperController = LiveWallpaperController.getInstance();
        this.liveWallpaperController.attach(this);
        this.unlockListener = new UnlockListener();

        // Registered under id 0, which is the id onClick passes to startUnlock.
        this.liveWallpaperController.setUnlockListener(0, unlockListener);
        this.liveWallpaperController.loadAd();

        initViews();
        // Posted so it runs on a later main-thread turn, after the views found in initViews have
        // been laid out.
        contentLayout.post(new LayoutReadyRunnable(this));

        // The first start only clears the flag. Every later start schedules a check three seconds
        // after creation.
        boolean isFirstStart = PrefUtil.getBoolean(this, "START_FIST", true);
        if (isFirstStart) {
            PrefUtil.putBoolean(this, "START_FIST", false);
        } else {
            mHandler.postDelayed(new PopDismissCheckRunnable(this), 3000L);
        }
    }

    /**
     * Asks for recommendations for the default type and this package. NoEmojiRecommendHandler
     * receives the answer.
     */
    private RequestTask requestExitRecommend(){
        RequestBuilder requestBuilder = new WallpaperRequestImpl();
        Map m = new HashMap();
        m.put("type", getString(R.string.default_type_code));
        m.put("pkgName", getPackageName());
        requestBuilder.setParams(m);
        return requestBuilder.request(new NoEmojiRecommendHandler(this));
    }

    private void initClassifyView() {
        moreContainer = ((MoreContainer) findViewById(R.id.rl_more));
        moreContainer.setListener(new MoreContainerListener(this));
        blackBackground = findViewById(R.id.bg_black_view);
        classifyRecycler = ((RecyclerView) findViewById(R.id.classify_recycle));
        findViewById(R.id.classify_back).setOnClickListener(this);
        findViewById(R.id.classify_set).setOnClickListener(this);
        classifyAdapter = new ClassifyAdapter(this);
        classifyRecycler.setLayoutManager(new LinearLayoutManager(this));
        classifyRecycler.addItemDecoration(new VerticListItemDecoration(this, 12));

        classifyRecycler.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new ClassifySelectListener(this));

    }

    private void initViews() {
        // The banner and classify panel are set up first, and refreshUi runs only after every view
        // field below has been looked up.
        initBanner();
        initClassifyView();

        rewardAdContainer = ((FrameLayout) findViewById(R.id.fl_reward_ad));
        contentLayout = ((RelativeLayout) findViewById(R.id.rl_content));
        ImageView imageView = (ImageView) findViewById(R.id.lucky_boxy);
        playLayout = (RelativeLayout) findViewById(R.id.aplay);
        unlockLayout = (RelativeLayout) findViewById(R.id.btn_unlock);
        unlockLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

        progressLayout = ((RelativeLayout) findViewById(R.id.progress_display));
        progressBar = ((ProgressBar) findViewById(R.id.proress));
        progressText = ((TextView) findViewById(R.id.proresstext));
        bannerIcon = (ImageView) findViewById(R.id.bannericon);
        imageView.setOnClickListener(this);
        surfaceContainer = ((SufaceContainer) findViewById(R.id.frame_surfaceview));

        typeImage = ((CircleImageView) findViewById(R.id.type_image));
        redDot = ((ImageView) findViewById(R.id.iv_red_dot));

        moreButton = ((TextView) findViewById(R.id.btn_more));
        loadingLayout = (RelativeLayout) findViewById(R.id.wallpaper_loging);
        // A stored preference can hide the More button. When it is hidden, getmore gets no click
        // listener at all.
        boolean more_hidden = PrefUtil.getBoolean(BpApplication.getAppContext(), "sp_key_hide_more_button", false);
        if (more_hidden) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            findViewById(R.id.getmore).setOnClickListener(this);
        }

        bannerContainer = (ViewGroup) findViewById(R.id.rl_linear);
        loadBannerAd();
        loadNativeAd();

        alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        Glide.with(this).load(R.drawable.icon_type).apply(RequestOptions.circleCropTransform()).into(typeImage);
        this.refreshUi();
        // Skipped for launcher starts, matching onBackPressed, which finishes directly in that
        // case.
        if(!fromLauncher){
            this.requestExitRecommend();
        }
    }

    private void loadBannerAd() {
        AdLoader.loadBannerAd(BpApplication.getAppContext(), getString(R.string.banner_ad_id), bannerContainer, new BannerAdListener(this));
    }

    final void loadTypeWallpapers() {
        try {
            // A non-numeric typeCode makes parseInt throw. The exception is logged and no load is
            // requested.
            this.wallpaperRepository.loadWallpapers(Integer.parseInt(this.typeCode), false,this.getPackageName());
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    final void loadInterstitialAd() {
        interstitialAd = AdLoader.loadInterstitialAd(BpApplication.getAppContext(), this.getString(R.string.Interstitial_ad_apply_id), new NoEmojiAdListener(this));
    }

    final void requestMoreData() {
        // The timestamp is updated before the request goes out. For example, a call 60 s after the
        // last sent one is dropped, and one after 301 s goes through.
        if (AppInfoUtil.isIntervalPassed(lastCheckTime, 300000L)) {
            lastCheckTime = System.currentTimeMillis();
            RequestBuilder requestBuilder = new RefreshRequest();
            Map m = new HashMap();
            m.put("type", getString(R.string.default_type_code));
            m.put("pkgName", getPackageName());
            requestBuilder.setParams(m);
            requestBuilder.request(new RecommendRequestCallback(this));
        }
    }

    private void loadNativeAd() {
        Logger.info("native ad id = " + getNativeAdId());
        AdLoader.loadNativeAd(this, getNativeAdId(), new NativeAdListener(this));
    }

    final void hideDynamicView() {
        // Clearing awaitingReplace first stops onReplaceEnd from re-showing the surface that is
        // being hidden here.
        awaitingReplace = false;
        dynamicShowing = false;
        this.setSurfaceVisible(dynamicShowing);
        progressLayout.setVisibility(View.GONE);
        rewardAdContainer.setVisibility(View.GONE);
        bannerIcon.setVisibility(View.GONE);
        this.refreshUi();
    }

    final void selectCurrentWallpaper() {

        // Assumes currentIndex is a valid position, because get throws otherwise.
        WallpaperModel model = wallpapers.get(currentIndex);


        Logger.info("WallpaperManager : " + model.id + "::" + model.unLock);

        updateLockState(model);

        Logger.info("WallpaperSelect : index = " + currentIndex + " wallpapertype = " + model.wallpaperType);
        Logger.debug("wallpaper pkgname = " + model.pkgName);


        // Still wallpapers and ad entries only get their lock state updated here.
        if (model.wallpaperType == 1) {
            Logger.info("WallpaperSelect : show dynamic ");
            awaitingReplace = true;
            // Format is path/lwp/ with a trailing separator. onReplaceEnd compares the reported
            // path to this string exactly, so both must be built the same way.
            currentPath = model.task.path + File.separator +"lwp" + File.separator ;
            // Returning to the same page whose scene is already on screen just reveals the
            // surface, without restarting the download task.
            if (lastIndex == currentIndex && currentPath.equals(currentShowPath)) {
                Logger.info("WallpaperSelect : show dynamic 1");
                dynamicShowing = true;
                setSurfaceVisible(dynamicShowing);
            } else {
                Logger.info("WallpaperSelect : show dynamic 2");
                getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
                // Otherwise the GL view is made visible and the entry's task is started. The later
                // onReplaceEnd acts only if its path equals currentPath.
                model.task.start();
            }

        }

    }

    final void layoutBanner() {
        // Each page is a portrait frame whose width is height / 1.778. For example, with a 1080 x
        // 1600 view the page is about 899.9 wide and the side padding is (int)((1080 - 899.9) / 2)
        // = 90.
        float bannerWidth = viewHeight / 1.778f;
        Logger.info("bannerview content\u00a0width = " + viewWidth + " height = " + viewHeight + " itemWidth = " + bannerWidth);
        int padding = (int) ((viewWidth - bannerWidth) / 2);

        surfaceContainer.setPadding(padding, 0, padding, 0);
        rewardAdContainer.setPadding(padding, 0, padding, 0);
        bannerIcon.setPadding(padding + 28, 28, 0, 0);
        // The list gets 9 dp less padding on each side than the overlays, so neighbouring pages
        // show at the edges.
        bannerRecycler.setPadding(padding - DensityUtils.dpToPx(9.0f), 0, padding - DensityUtils.dpToPx(9.0f), 0);

        // The container is briefly made visible while the GL view is set visible, then hidden
        // again. This leaves the GL view visible inside an invisible container.
        setSurfaceVisible(true);
        getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
        setSurfaceVisible(false);
        // lockText and lockView are assigned only here, once per call, and the overlay is added to
        // rewardAdContainer.
        View lock = LayoutInflater.from(this).inflate(R.layout.w_lock_layout, rewardAdContainer, false);
        lockText = (TextView) lock.findViewById(R.id.tv_lock_2);
        lockView = lock.findViewById(R.id.iv_lock);
        lockView.setOnClickListener(this);
        rewardAdContainer.addView(lock);

    }

    private void addLockedPlaceholder() {
        // unLock is set to 1 so the placeholder goes through the locked path of updateLockState.
        WallpaperModel model = new WallpaperModel();
        model.unLock = 1;
        wallpapers.add(model);
    }

    final void showMarkPopup() {
        // Returns early once markPopped is set, so no second popup is opened.
        if (markPopped) {
            return;
        }
        PopMark pop = new PopMark(this);
        pop.setListener(new PopDismissListener(this));
        pop.showPopWindow(this.getWallpaperAnchorView(), BpApplication.getAppContext().getPackageName());
    }

    final void refreshUi() {

        try {
            // runOnUiThread runs the task at once on the main thread and posts it otherwise, so
            // refreshUi can be called from any thread.
            runOnUiThread(new RefreshUiRunnable(this));

        } catch (Exception e) {
            Logger.error(e);
        }
    }


    final void hideMoreView() {
        moreShowing = false;
        Animation pushOutAnima = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.bg_out);
        // The animations are attached before the views go GONE, so the slide-out and fade play as
        // they disappear.
        blackBackground.setAnimation(alphaAnim);
        moreContainer.setAnimation(pushOutAnima);
        moreContainer.setVisibility(View.GONE);
        blackBackground.setVisibility(View.GONE);

    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Nulled so showLoadingDialog always creates a fresh dialog. A dialog that is no
            // longer showing is left untouched.
            loadingDialog = null;
        }
    }

    WallpaperModel getCurrentModel() {
        if (currentIndex >= 0 && currentIndex < wallpapers.size()) {
            return wallpapers.get(currentIndex);
        }
        return null;
    }

    private String getNativeAdId() {
        return this.getString(R.string.native_ad_id);
    }

    public final View getWallpaperAnchorView() {
        return findViewById(R.id.view_wallpaler);
    }

    public void initBanner() {
        bannerRecycler = (RecyclerView) findViewById(R.id.rv_banner);
        bannerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        // The adapter shares the wallpapers list, so notifyDataSetChanged after in-place edits is
        // enough to refresh it.
        bannerAdapter = new ResPreAdapter(wallpapers);
        BannerDecoration decoration = new BannerDecoration(9);

        bannerRecycler.setLayoutManager(bannerLayoutManager);
        bannerRecycler.setAdapter(bannerAdapter);
        bannerRecycler.addItemDecoration(decoration);
        SnapHelper snapHelper = new PageSnapHelper();
        // PageChangeListener receives page changes as the snap helper settles on a page.
        snapHelper.setListener(new PageChangeListener(this));
        snapHelper.attachToRecyclerView(bannerRecycler);
    }


    void startBackgroundTask(String dir) {
        // Starts a new thread on every call, and the directory is passed to the runnable.
        new Thread(new ReloadSceneRunnable(this,dir)).start();
    }

    public void showRecommLauncher(boolean wallpaperSet) {
        // Never shown for launcher starts.
        if (fromLauncher) {
            return;
        }

        // One popup instance is reused, but the listener is replaced on every call so it carries
        // the current wallpaperSet value.
        if (recommLauncher == null) {
            recommLauncher = new PopRecommLauncher(this);
        }
        recommLauncher.setListener(new RecommLauncherListener(this,wallpaperSet));
        recommLauncher.showPopWindow(this.getWallpaperAnchorView(), BpApplication.getAppContext().getPackageName());
    }

    void setWallpaperList(List<WallpaperModel> list) {
        wallpapers.clear();
        downloadTasks.clear();
        // Worked example: 9 entries give 11 adapter items. Entries 0 to 3 land at positions 0 to
        // 3, an ad goes at 4, entries 4 to 7 at 5 to 8, an ad at 9, and entry 8 at 10.
        for (int i = 0; i < list.size(); i++) {
            try {
                WallpaperModel model = list.get(i);
                if (model.wallpaperType == 1) {
                    // Built with the source index i, which the loop after this one corrects to the
                    // adapter position.
                    model.task = new DownloadTask(i, model.resPath);
                    model.task.listener = new WallpaperTaskListener(this, model);
                    // Tasks whose status is already 2 are not queued in downloadTasks.
                    if (model.task.status != 2) {
                        downloadTasks.add(model.task);
                    }
                }

                // an ad placeholder goes in before every fourth wallpaper
                if (i != 0 && i % 4 == 0) {
                    WallpaperModel adModel = new WallpaperModel();
                    adModel.level = 0;
                    adModel.isAd = 1;
                    wallpapers.add(adModel);
                }
                wallpapers.add(model);
            } catch (Exception e) {
                Logger.error(e);
            }

        }

        // Re-indexes each task to its adapter position. In the example above, entry 4's task goes
        // from 4 to 5 and entry 8's from 8 to 10.
        for (int i = 0; i < wallpapers.size(); i++) {
            DownloadTask task = wallpapers.get(i).task;
            if (task != null) {
                task.index = i;
            }

        }

        try {

            // restoredPosition is counted in adapter positions, ads included. Past the end of a
            // shorter new list, the list opens at its first entry.
            currentIndex = restoredPosition < wallpapers.size() ? restoredPosition : 0;

            bannerRecycler.scrollToPosition(currentIndex);
            bannerAdapter.notifyDataSetChanged();
            // A restored live wallpaper has its task started here, with currentPath built in the
            // same path/lwp/ form as in selectCurrentWallpaper.
            if (wallpapers.get(currentIndex).wallpaperType == 1) {
                currentPath = wallpapers.get(currentIndex).task.path + File.separator +"lwp" + File.separator;
                wallpapers.get(currentIndex).task.start();
            }

            if (wallpapers.get(currentIndex).wallpaperType == 0) {
                progressLayout.setVisibility(View.GONE);
            }

            // Ad entries leave bannerIcon and lockText as they were.
            if (wallpapers.get(currentIndex).isAd == 0) {
                if (wallpapers.get(currentIndex).wallpaperType == 0) {
                    bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_picicon));
                    lockText.setText("the wallpaper for 3 days");
                } else {
                    bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                    lockText.setText("the live wallpaper for 3 days");
                }
                bannerIcon.setVisibility(View.VISIBLE);
            }
            updateLockState(wallpapers.get(currentIndex));
            lastShowTime = System.currentTimeMillis();
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    void setSurfaceVisible(boolean visible) {
        if (visible) {
            surfaceContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the container's place in the layout.
            surfaceContainer.setVisibility(View.INVISIBLE);
        }
    }

    private String getTypeCodeFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        String code;
        if (extras != null && extras.containsKey("type_code")) {
            code = extras.getString("type_code");
        } else {
            code = "";
        }

        // A missing or empty extra falls back to the default type resource.
        if (TextUtils.isEmpty(code)) {
            code = this.getString(R.string.default_type_code);
        }

        return code;
    }

    private void showLoadingDialog(Context context) {
        // An indeterminate, cancelable dialog. Touches outside are ignored, and key presses go to
        // LoadingKeyListener.
        loadingDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.loading_video), true, true);
        loadingDialog.setOnKeyListener(new LoadingKeyListener(this));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showToast(CharSequence msg) {
        try {
            // Off the main thread, the toast is posted through ToastRunnable. Any exception is
            // printed and not rethrown.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            } else {
                runOnUiThread(new ToastRunnable(this,msg));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEngineInitialized() {

    }

    @Override
    protected int getCocos2dxEditTextId() {
        return 0;
    }

    @Override
    protected int getCocos2dxGLSurfaceViewId() {
        // Tells the base activity which view in the layout is the GL surface.
        return R.id.surface;
    }

    @Override
    protected int getLayoutId() {
        // The layout the base activity inflates, and the source of every findViewById here.
        return R.layout.w_activity_main_noemoji;
    }

    /**
     * Non-static so it can update the activity's views and fields directly. Most callbacks do
     * nothing.
     */
    private class UnlockListener implements UnlockCallback {

        @Override
        public void onUnlockCancel() {
        }

        @Override
        public void onUnlockChanged(boolean loaded) {
        }

        @Override
        public void onUnlockClick(int id) {
            // Logs the unlock id as the event value, whereas a success logs 1.
            Analytics.logEvent("LWP_MainPage", "Unlock_Click", getCurrentModel().pkgName, id);
        }

        @Override
        public void onUnlockFailed() {
        }

        @Override
        public void onUnlockReset() {
        }

        @Override
        public void onUnlockStart() {

        }

        @Override
        public void onUnlockSuccess() {
            Logger.info("unlockserver unlock success");
            // Switches straight to the unlocked layout: overlay hidden, play shown and unlock
            // hidden. The banner visibility is left as it was.
            rewardAdContainer.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
            unlockLayout.setVisibility(View.GONE);
            WallpaperModel currentModel = getCurrentModel();
            if (currentModel != null) {
                // Persists the unlock through the repository, and only when a current model
                // exists.
                wallpaperRepository.saveUnlocked(currentModel);
                Analytics.logEvent("LWP_MainPage", "Unlock_Click", currentModel.pkgName, 1L);
            }
        }

        @Override
        public void onLoadingDismiss() {
            dismissLoading();
        }

        @Override
        public void onLoadingShow() {
            showLoadingDialog(ActMainActivityNoEmoji.this);
        }
    }

    public void applyWallpaperFile(final String url, final SetCallback applyCallback) {
        // The local path is derived from the URL. An existing file is applied through the file
        // provider, and if that throws it is decoded and applied as a bitmap. A missing file is
        // downloaded first.
        final String path = AppInfoUtil.getLocalPath(url);

        File file = new File(path);
        if (file.exists()) {
            try {
                AppInfoUtil.setWallpaperFromFile(this, path, "hd.ice.wolf.gorgeous.live.wallpapers.fileprovider");
            } catch (Exception e) {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                AppInfoUtil.setWallpaperBitmap(this, bitmap, applyCallback);
            }
        }else{
            // applyCallback is handed on only to the bitmap fallback and to this download
            // callback.
            FileDownloader.download(this,url,new ApplyFileCallback(this,path ,applyCallback));
        }

    }

    public void applyWallpaper(WallpaperModel model) {
        if (model == null) {
            return;
        }
        Log.i("setWallpaper  : ", model.guidePath + ":" + model.resPath);
        // Needs at least one of guidePath or resPath, otherwise nothing is applied or logged.
        if (TextUtils.isEmpty(model.guidePath) && TextUtils.isEmpty(model.resPath)) {
            return;
        }
        Analytics.logEvent("LWP_MainPage", "Apply_Click", model.pkgName, currentIndex);
        // Live wallpapers are applied from currentPath, not from model fields, so this relies on
        // the selection code having set it for the current page.
        if (model.wallpaperType == 1) {
            AppInfoUtil.setLiveWallpaper(this, currentPath);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            // Still images show the loading overlay, and the actual apply runs 100 ms later
            // through DelayedApplyRunnable.
            new Handler().postDelayed(new DelayedApplyRunnable(this, model),100L);
        }
    }

    private void showExitRecomm(RecommdModel recomm, Bitmap icon,Bitmap preview) {
        // Set before the dialog opens, so a back press during its display is swallowed.
        recommShowing = true;
        Logger.info("recomm showing");

        ExitRecomDialog exitRecomDialog = new ExitRecomDialog(new NoEmojiExitRecommListener(this,recomm));

        exitRecomDialog.showPopWindow(this, this.getWallpaperAnchorView(), recomm, icon,preview);

    }

    private void updateLockState(final WallpaperModel model) {
        // level 0 is unlocked, 1 and 2 show the unlock views
        int viewState = AppInfoUtil.getLockLevel(model);
        Logger.info("view level = " + viewState);
        switch (viewState) {
            case 0:
                rewardAdContainer.setVisibility(View.GONE);
                // An unlocked ad entry hides the banner and leaves playLayout as it was.
                if(model.isAd == 0){
                    playLayout.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.VISIBLE);
                }else{
                    bannerContainer.setVisibility(View.GONE);
                }
                unlockLayout.setVisibility(View.GONE);

                break;
            // Levels 1 and 2 produce the same views. Any other value leaves every view unchanged.
            case 1:
                rewardAdContainer.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.GONE);
                unlockLayout.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.GONE);
                break;
            case 2:
                rewardAdContainer.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.GONE);
                unlockLayout.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.GONE);
                break;
        }
    }

    private void showMorePanel(int clickSource) {
        Analytics.logEvent("LWP_MainPage", "More_Click", null, clickSource);
        // Opening the panel clears the red dot, and clickSource becomes the event value.
        redDot.setVisibility(View.GONE);
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.bg_in);
        blackBackground.setAnimation(alphaAnim);
        moreContainer.setAnimation(slideIn);
        moreContainer.setVisibility(View.VISIBLE);
        blackBackground.setVisibility(View.VISIBLE);
        // Posted so the list work runs after the panel has become visible.
        classifyRecycler.post(new ListLayoutRunnable(this));
    }


    final void reserved(){

    }

    final long getValidDurationMillis(){
        // 72 * 3600 * 1000 = 259200000 ms, which is three days, the same span the lock texts in
        // setWallpaperList mention.
        return 72 * 3600 * 1000L;
    }

}
