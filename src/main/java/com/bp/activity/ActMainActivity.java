/*
 * Runs the main screen of a live wallpaper app: a Cocos2d-x surface shows the selected live
 * wallpaper behind a horizontally snapping banner of previews, with a slide-in category panel and
 * an emoji tab alongside. onStartCreateView wires up the ResourceManager, WallpaperManager and
 * LiveWallpaperController singletons, builds the views, and posts deferred layout work.
 * setWallpaperList rebuilds the banner data in place, inserting ad placeholders and attaching a
 * DownloadTask to each live wallpaper. showSelectedWallpaper starts the selected entry's task, and
 * the native side then reports the shown folder through onReplaceEnd. currentIndex, lastIndex,
 * currentPath, currentShowPath and dynamicShowing are shared by these paths, and onPause persists
 * the index so a later start can restore it.
 */
package com.bp.activity;

import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bp.BpApplication;
import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.activity.adapter.ResPreAdapter;
import com.bp.net.RefreshRequest;
import com.bp.net.RequestBuilder;
import com.bp.net.WallpaperRequestImpl;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.g.network.EmojiTypeRequest;
import com.bp.launcher.fragment.EmojiFragment;
import com.bp.launcher.model.EmojiType;
import com.bp.listener.SetCallback;
import com.bp.listener.UnlockListener;
import com.bp.model.ClassifyModel;
import com.bp.model.RecommdModel;
import com.bp.model.WallpaperModel;
import com.bp.net.http.task.RequestTask;
import com.bp.util.Analytics;
import com.bp.util.AppInfoUtil;
import com.bp.util.DensityUtils;
import com.bp.util.Logger;
import com.bp.util.PrefUtil;
import com.bp.widget.BannerDecoration;
import com.bp.widget.ExitRecomDialog;
import com.bp.widget.MoreContainer;
import com.bp.widget.PageSnapHelper;
import com.bp.widget.PopEmojiShare;
import com.bp.widget.PopMark;
import com.bp.widget.PopRecommLauncher;
import com.bp.widget.SnapHelper;
import com.bp.widget.SufaceContainer;
import com.bp.widget.VerticListItemDecoration;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActMainActivity extends CustomCocos2dxLayerActivity implements OnReplaceSenceListener,View.OnClickListener {
    /**
     * Same instance is handed to ResPreAdapter in initBanner, so it is cleared and refilled in
     * place, never replaced; until the first setWallpaperList it holds only the placeholder from
     * addDefaultModel.
     */
    List<WallpaperModel> wallpaperList = new ArrayList<>();
    List<ClassifyModel> classifyList = new ArrayList<>();
    List<EmojiFragment> emojiFragments = new ArrayList<>();

    /**
     * Tasks of live wallpapers whose status is not 2, rebuilt on every setWallpaperList.
     */
    ArrayList<DownloadTask> downloadTasks = new ArrayList<>();

    ProgressBar progressBar;
    TextView progressText;
    RelativeLayout progressDisplay;
    RecyclerView bannerRecycler;

    TabLayout emojiTabs;
    RelativeLayout contentLayout;
    /**
     * Last folder the native engine reported as shown through onReplaceEnd.
     */
    String currentShowPath;
    /**
     * The "lwp" folder of the selected live wallpaper; compared with the engine's reported path
     * and recorded as the applied folder on a successful set.
     */
    private String currentPath;
    private LinearLayoutManager bannerLayoutManager;
    ResPreAdapter bannerAdapter;
    /**
     * Reset to the default code in onFinishedCreateView and replaced by onNewIntent;
     * loadTypeWallpapers parses it as an int.
     */
    private String typeCode = "";
    LiveWallpaperController wallpaperController;
    private SufaceContainer surfaceContainer;
    private CircleImageView typeImage;
    private ImageView redDot;
    ImageView bannerIcon;
    TextView lockText;
    ViewGroup adLayout;

    AlphaAnimation fadeAnimation;
    boolean surfaceVisible = false;
    int contentWidth;
    int contentHeight;
    Handler uiHandler = new Handler();

    private PopMark markPopup;
    boolean markShowing = false;
    boolean classifyShowing;
    private MoreContainer moreContainer;
    private View bgBlackView;
    private TextView moreButton = null;
    RecyclerView classifyRecycler;
    ClassifyAdapter classifyAdapter;
    /**
     * Position in wallpaperList, ad placeholders included; this is the value onPause saves.
     */
    int currentIndex = 0;
    /**
     * Compared with currentIndex in showSelectedWallpaper to avoid restarting a task whose folder
     * is already on screen.
     */
    int lastIndex = 0;

    private UnlockCallback unlockCallback;
    private FrameLayout rewardAdContainer;
    private RelativeLayout unlockButton;
    private RelativeLayout playButton;
    private View lockView;
    com.bp.manager.WallpaperManager wallpaperManager;
    /**
     * Starts true and is cleared by resetDynamicState; while false, onReplaceEnd ignores engine
     * reports.
     */
    private boolean dynamicShowing = true;
    private boolean typeChanged = false;
    private ProgressDialog loadingDialog;
    /**
     * Used only for the delayed startup runnable posted from onStartCreateView.
     */
    private Handler mHandler = new Handler();
    static {
        // Loads the native engine library once, when the class is initialized, before any instance
        // exists.
        System.loadLibrary("cocos2dcpp");
    }
    int columnCount = 3;
    private boolean fromLauncher=false;
    RelativeLayout loadingLayout;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Stamped each time setWallpaperList finishes restoring the selection.
     */
    private long lastLoadTime;
    /**
     * Stamped before each request sent by requestMoreData, so a request that later fails still
     * counts toward the throttle.
     */
    private long lastCheckTime;
    /**
     * When non-empty and the screen was not opened from the launcher, onBackPressed shows the
     * first entry as an exit dialog instead of finishing.
     */
    List<RecommdModel> recommList;
    Bitmap recommIconBitmap;
    Bitmap recommPreviewBitmap;
    private View wallpaperTab;
    private ImageView wallpaperTabIcon;
    private TextView wallpaperTabText;
    private View emojiTab;
    private ImageView emojiTabIcon;
    private TextView emojiTabText;
    /**
     * Set by the emoji tab and cleared by the wallpaper tab; while set, showMarkPopup does
     * nothing.
     */
    private boolean emojiMode;

    EmojiPagerAdapter emojiPagerAdapter;
    com.bp.data.local.ResourceManager dataManager;
    ViewPager emojiViewPager;
    private RelativeLayout emojiContainer;
    EmojiFragment recentEmojiFragment;
    private PopEmojiShare emojiSharePopup;

    /**
     * Pages are the fragments in emojiFragments, in list order; the recent-emoji fragment is added
     * first in initEmojiTabs, so page 0 lines up with tab 0.
     */
    class EmojiPagerAdapter extends FragmentPagerAdapter {

        public EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the list size on each call, so the count follows whatever fragments have been
            // added by then.
            return emojiFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return emojiFragments.get(position);
        }
    }

    /**
     * Builds a new popup on each call and keeps it in emojiSharePopup so onBackPressed can dismiss
     * it.
     */
    void showEmojiShare(EmojiType model) {
        emojiSharePopup = new PopEmojiShare(this, model);
        emojiSharePopup.showPopWindow(getRootView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 clears the recorded folder first, so a cancelled or failed set leaves no
        // stale folder behind.
        if (requestCode == 10) {
            // the system preview has closed; only a success below records the applied folder
            com.bp.store.wallpaper.path.WallpaperPathProvider.getInstance(this).setResDirPath(true, "");
            // For these two manufacturers the result code is not consulted; the code asks whether
            // this package's live wallpaper is actually set.
            if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                if (com.bp.core.util.AppStateChecker.isLiveWallpaperSet(this, getPackageName())) {
                    com.bp.util.AppInfoUtil.showToast(this, R.string.hint_set_wallpaper_success);
                    com.bp.store.wallpaper.path.WallpaperPathProvider.getInstance(this).setResDirPath(false, currentPath);
                    showRecommPopup(true);
                } else {
                    showRecommPopup(false);
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    com.bp.util.AppInfoUtil.showToast(this, R.string.hint_set_wallpaper_success);
                    com.bp.store.wallpaper.path.WallpaperPathProvider.getInstance(this).setResDirPath(false, currentPath);
                    showRecommPopup(true);
                } else {
                    showRecommPopup(false);
                }
            }
        }else if(requestCode==100){
            if(loadingLayout!=null){
                loadingLayout.setVisibility(View.GONE);
            }
            showRecommPopup(true);
        }
    }

    @Override
    public void onBackPressed() {
        Logger.debug("onbackpress!!1");
        // An open category panel takes the back press by itself and nothing else runs.
        if (classifyShowing) {
            hideClassify();
        } else {
            if (emojiSharePopup != null && emojiSharePopup.isPopShowing()) {
                emojiSharePopup.dismiss();
            }
            // Runs before the exit decision, so it also runs when an exit dialog is shown instead
            // of finishing.
            dataManager.onExit();
            if (!fromLauncher && recommList != null && recommList.size() != 0) {
                // Once showExitRecomm has set recommShowing, later back presses do nothing here.
                if(recommShowing){
                    return;
                }
                showExitRecomm(recommList.get(0), recommIconBitmap, recommPreviewBitmap);
                return;
            }
            Logger.debug("recommd == null ");
            // The activity finishes only when no exit recommendation is shown.
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Read before the switch and may be null when currentIndex is out of range; each branch
        // that uses it checks for null.
        WallpaperModel model = getCurrentModel();
        switch (view.getId()) {
            case R.id.btn_unlock:
            case R.id.iv_lock:
                // Id 0 matches the UnlockCallback registered with setUnlockListener(0, ...) in
                // onStartCreateView.
                wallpaperController.startUnlock(0);
                break;
            case R.id.aplay:
                // A free live wallpaper with a loaded interstitial shows the ad and returns here
                // without applying; in every other case the wallpaper is applied directly.
                if (model != null && model.level == 0 && model.wallpaperType==1) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        return;
                    }
                }
                applyWallpaper(model);
                break;
            case R.id.getmore:
                showClassify(0);
                break;
            case R.id.lucky_boxy:
                showMarkPopup();
                break;
            case R.id.classify_back:
                hideClassify();
                break;
            case R.id.share: {
                // Shares a text link to this package's store page, with share_content as the
                // subject; nothing is sent when no model is selected.
                if (model != null) {
                    Analytics.logEvent("LWP_MainPage","Share_Click",model.pkgName,0L);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    String title = getString(R.string.share_content);
                    String urlStr = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    intent.putExtra(Intent.EXTRA_SUBJECT,title);
                    intent.putExtra(Intent.EXTRA_TEXT,urlStr);
                    startActivity(Intent.createChooser(intent,getString(org.cocos2dx.lib.R.string.app_name)));
                }
                break;
            }case R.id.btn_emoji:{
                // The two tab updates run as a pair, so only one bottom tab looks selected.
                emojiMode=true;
                com.bp.util.Analytics.logEvent("Emoji_MainPage","Emoji_Show",null,0L);
                updateEmojiTab(true);
                updateWallpaperTab(false);
                emojiContainer.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.btn_wallpaper:{
                emojiMode=false;
                updateEmojiTab(false);
                updateWallpaperTab(true);
                emojiContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is a singleton attached in onStartCreateView; it is destroyed with this
        // activity.
        wallpaperController.destroy();
    }

    @Override
    protected void onFinishedCreateView(Bundle savedInstanceState) {
        super.onFinishedCreateView(savedInstanceState);
        // Registers this activity for native engine callbacks, which is how onReplaceEnd(String)
        // reaches it.
        NativeCallbackCenter.setListener(this);
        typeCode = getString(R.string.default_type_code);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String newTypeCode = parseTypeCode(intent);
        // parseTypeCode falls back to the default code, so an intent with no code still switches
        // back to the default when a different code is active. Only a real change sets
        // typeChanged.
        if (!TextUtils.isEmpty(newTypeCode) && !newTypeCode.equals(typeCode)) {
            typeChanged = true;
            typeCode = newTypeCode;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wallpaperController.pause();
        // The time and index saved here are read back by onStartCreateView, which restores the
        // index only within 10 minutes.
        PrefUtil.putLong(this, "wallpaper_list_destroy_time", System.currentTimeMillis());
        PrefUtil.putInt(this, "wallpaper_list_last_position", currentIndex);
    }

    @Override
    public void onReplaceStart() {

    }

    @Override
    public void onReplaceEnd() {

    }

    @Override
    public void onEngineInitialized() {

    }

    @Override
    public void onReplaceEnd(String path) {
        currentShowPath = path;
        Logger.info("onReplaceEnd: currentshowpath = " + currentShowPath);
        Logger.info("onReplaceEnd: currentPath = " + currentPath);
        // Reports for a stale selection are dropped. Example: the user scrolls from A to B before
        // A finishes, so A's folder differs from currentPath and is ignored. The UI work goes
        // through runOnUiThread so it happens on the main thread whichever thread reports.
        if (dynamicShowing && path.equals(currentPath)) {
            this.runOnUiThread(new ReplaceEndRunnable(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.info("on Restart");
    }

    @Override
    public void onResume() {
        super.onResume();
        wallpaperController.resume();
    }

    @Override
    protected void onStartCreateView(Bundle savedInstanceState) {
        super.onStartCreateView(savedInstanceState);
        Logger.debug("onStartCreateView !!!");
        Bundle bundle = getIntent().getExtras();
        // Read first, because initViews and the back and popup paths all check fromLauncher.
        if (bundle != null && bundle.containsKey("fromLauncher")) {
            fromLauncher=bundle.getBoolean("fromLauncher");
        }
        long lastTime = PrefUtil.getLong(this, "wallpaper_list_destroy_time", 0L);
        // restore the last position only if the list was left less than 10 minutes ago
        if (System.currentTimeMillis() - lastTime < 600000L) {
            // Only stored here; setWallpaperList applies it once a list arrives.
            savedPosition = PrefUtil.getInt(this, "wallpaper_list_last_position", 0);
        }
        loadInterstitialAd();
        // Gives the banner adapter one entry before any data loads.
        addDefaultModel();
        // Must be set before initViews, because initEmojiTabs reads recent emojis from
        // dataManager.
        dataManager=com.bp.data.local.ResourceManager.getInstance();
        wallpaperManager=com.bp.manager.WallpaperManager.getInstance();
        wallpaperManager.setListener(new WallpaperListCallback(this));
        wallpaperController = LiveWallpaperController.getInstance();
        wallpaperController.attach(this);
        unlockCallback = new UnlockCallback();
        wallpaperController.setUnlockListener(0, unlockCallback);
        wallpaperController.loadAd();
        initViews();
        // Queued on the content layout so it runs after the current setup has finished, not inside
        // it.
        contentLayout.post(new ContentLayoutRunnable(this));
        // The very first start only clears the flag; every later start posts the startup runnable
        // 3 seconds out.
        if (PrefUtil.getBoolean(this, "START_FIST", true)) {
            PrefUtil.putBoolean(this, "START_FIST", false);
        } else {
            mHandler.postDelayed(new StartupDelayRunnable(this), 3000L);
        }
    }

    private String getNativeAdId() {
        return this.getString(R.string.native_ad_id);
    }

    /**
     * Asks for exit recommendations using the default type code, not the current typeCode. The
     * returned task is ignored by its only caller.
     */
    private RequestTask requestExitRecommend() {
        RequestBuilder requestBuilder = new WallpaperRequestImpl();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", getString(R.string.default_type_code));
        params.put("pkgName", getPackageName());
        requestBuilder.setParams(params);
        return requestBuilder.request(new RecommendResponseHandler(this));
    }

    private void bindTabViews() {
        wallpaperTab=findViewById(R.id.btn_wallpaper);
        emojiTab=findViewById(R.id.btn_emoji);
        emojiTab.setOnClickListener(this);
        wallpaperTab.setOnClickListener(this);
        wallpaperTabIcon=(ImageView)findViewById(R.id.iv_btn_wallpaper);
        wallpaperTabText=(TextView)findViewById(R.id.tv_btn_wallpaper);
        emojiTabIcon=(ImageView)findViewById(R.id.iv_btn_emoji);
        emojiTabText=(TextView)findViewById(R.id.tv_btn_emoji);
    }

    /**
     * Also looks up adLayout, which loadBannerAd needs, so this must run before loadBannerAd in
     * initViews.
     */
    private void initEmojiTabs() {
        emojiContainer=(RelativeLayout)findViewById(R.id.rl_emoji_container);
        emojiTabs=(TabLayout)findViewById(R.id.emoji_tabs);
        adLayout = (ViewGroup) findViewById(R.id.main_ad_layout);
        TabLayout.Tab tab=emojiTabs.newTab();
        View tabView=View.inflate(this,R.layout.item_emoji_recent_tab,null);
        ImageView emojiIcon=(ImageView)tabView.findViewById(R.id.iv_tab_emoji);
        emojiIcon.setImageResource(R.drawable.emoji_recent);
        // Index -1 marks the recent-emoji page; it is added unselected at tab position 0, ahead of
        // any type fragments.
        recentEmojiFragment=EmojiFragment.newInstance(-1);
        recentEmojiFragment.setListener(new RecentEmojiListener(this));
        recentEmojiFragment.setData(dataManager.getRecentEmojis());
        emojiFragments.add(recentEmojiFragment);
        tab.setCustomView(tabView);
        emojiTabs.addTab(tab,0,false);
        emojiViewPager=(ViewPager)findViewById(R.id.emoji_vp);
        emojiPagerAdapter=new EmojiPagerAdapter(getSupportFragmentManager());
        emojiViewPager.setAdapter(emojiPagerAdapter);
    }

    private void initClassifyViews() {
        moreContainer = (MoreContainer) findViewById(R.id.rl_more);
        // Fling events from the panel are handed to MoreRightFlingListener.
        moreContainer.setListener(new MoreRightFlingListener(this));
        bgBlackView = findViewById(R.id.bg_black_view);
        classifyRecycler = (RecyclerView) findViewById(R.id.classify_recycle);
        this.findViewById(R.id.classify_back).setOnClickListener(this);
        this.findViewById(R.id.classify_set).setOnClickListener(this);
        classifyAdapter = new ClassifyAdapter(this);
        classifyRecycler.setLayoutManager(new LinearLayoutManager(this));
        classifyRecycler.addItemDecoration(new VerticListItemDecoration(this,12));
        classifyRecycler.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new ClassifyItemClickListener(this));
    }


    /**
     * Order matters: initEmojiTabs supplies adLayout before loadBannerAd, and the views are found
     * before refreshUi posts its update.
     */
    private void initViews() {
        initBanner();
        initClassifyViews();
        bindTabViews();
        initEmojiTabs();
        rewardAdContainer = (FrameLayout) findViewById(R.id.fl_reward_ad);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        ImageView mark = (ImageView) findViewById(R.id.lucky_boxy);
        playButton = (RelativeLayout) findViewById(R.id.aplay);
        unlockButton = (RelativeLayout) findViewById(R.id.btn_unlock);
        unlockButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        progressDisplay = (RelativeLayout) findViewById(R.id.progress_display);
        progressBar = (ProgressBar) findViewById(R.id.proress);
        progressText = (TextView) findViewById(R.id.proresstext);
        bannerIcon = (ImageView) findViewById(R.id.bannericon);
        mark.setOnClickListener(this);
        surfaceContainer = (SufaceContainer) findViewById(R.id.frame_surfaceview);
        typeImage = (CircleImageView) findViewById(R.id.type_image);
        redDot = (ImageView) findViewById(R.id.iv_red_dot);
        moreButton = (TextView) findViewById(R.id.btn_more);
        loadingLayout=(RelativeLayout)findViewById(R.id.wallpaper_loging);
        // When this preference is set, the "getmore" view never gets a click listener and the more
        // button stays hidden.
        if (PrefUtil.getBoolean(BpApplication.getAppContext(), "sp_key_hide_more_button", false)) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            findViewById(R.id.getmore).setOnClickListener(this);
        }
        loadBannerAd();
        loadNativeAd();
        // Fades alpha from 0 to 1; it is only built here, not started.
        fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        com.bumptech.glide.Glide.with(this).load(R.drawable.icon_type).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(typeImage);
        this.refreshUi();
        // The exit recommendation is fetched only outside launcher mode, matching the checks in
        // onBackPressed and showRecommPopup.
        if(!fromLauncher){
            requestExitRecommend();
        }
    }

    private void loadBannerAd() {
        com.bp.ads.AdLoader.loadBannerAd(BpApplication.getAppContext(), getString(R.string.banner_ad_id),
                adLayout, new BannerAdListener(this));
    }

    final void loadTypeWallpapers() {
        try {
            // A typeCode that is not a plain integer makes parseInt throw; the error is logged and
            // no load is started.
            wallpaperManager.loadWallpapers(Integer.parseInt(typeCode), false, getPackageName());
        } catch (Exception e) {
            Logger.error(e);
        }
    }
    final void loadInterstitialAd(){
        // Replaces the previous ad object; the play button checks only this latest one for
        // isLoaded.
        interstitialAd = com.bp.ads.AdLoader.loadInterstitialAd(BpApplication.getAppContext(), getString(R.string.Interstitial_ad_apply_id),new MainAdListener(this));
    }

    final void requestMoreData(){
        // at most one request every 5 minutes
        if(!AppInfoUtil.isIntervalPassed(lastCheckTime,300000L)){
            return;
        }
        // The time is stamped before the request is sent, so a failed request still blocks retries
        // for the interval.
        lastCheckTime=System.currentTimeMillis();
        RequestBuilder requestBuilder = new RefreshRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", getString(R.string.default_type_code));
        params.put("pkgName", getPackageName());
        requestBuilder.setParams(params);
        requestBuilder.request(new MoreDataResponseHandler(this));
    }

    private void loadNativeAd() {
        Logger.debug("native ad id = " + getNativeAdId());
        com.bp.ads.AdLoader.loadNativeAd(ActMainActivity.this, getNativeAdId(),new NativeAdLoadListener(this));
    }

    /**
     * Clearing dynamicShowing makes a late onReplaceEnd from the old selection do nothing. The
     * surface is made INVISIBLE, and the progress view, lock container and badge icon are hidden.
     */
    final void resetDynamicState() {
        dynamicShowing = false;
        surfaceVisible = false;
        setSurfaceVisible(surfaceVisible);
        progressDisplay.setVisibility(View.GONE);
        rewardAdContainer.setVisibility(View.GONE);
        bannerIcon.setVisibility(View.GONE);
        this.refreshUi();
    }

    final void showSelectedWallpaper() {
        // Throws if currentIndex is outside the list; callers must keep it in range.
        WallpaperModel selectedModel = wallpaperList.get(currentIndex);
        Logger.debug("WallpaperManager : " + selectedModel.id + "::" + selectedModel.unLock);
        // Lock and play buttons are updated for every entry; only live wallpapers (type 1) go on
        // to the engine.
        updateAdLevel(selectedModel);
        Logger.debug("WallpaperSelect : index = " + currentIndex + " wallpapertype = " + selectedModel.wallpaperType);
        Logger.info("wallpaper pkgname = "+selectedModel.pkgName);
        if (selectedModel.wallpaperType == 1) {
            Logger.debug("WallpaperSelect : show dynamic ");
            dynamicShowing = true;
            // Example: a task path "/a/b" gives "/a/b/lwp/" with a "/" separator; onReplaceEnd
            // compares this exact string.
            currentPath = selectedModel.task.path + File.separator + "lwp" + File.separator;
            // Same entry and the engine already shows its folder, so the surface is only revealed.
            // Otherwise the task is restarted and the reveal waits for a matching onReplaceEnd.
            if (lastIndex == currentIndex && currentPath.equals(currentShowPath)) {
                Logger.debug("WallpaperSelect : show dynamic 1");
                surfaceVisible = true;
                setSurfaceVisible(surfaceVisible);
            } else {
                Logger.debug("WallpaperSelect : show dynamic 2");
                getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
                selectedModel.task.start();
            }
        }
    }

    final void layoutBanner() {
        // items keep a 16:9 portrait ratio
        float itemWidth = contentHeight / 1.778f;
        Logger.debug("bannerview content\u00a0width = " + contentWidth + " height = " + contentHeight + " itemWidth = " + itemWidth);
        // Example: contentWidth 1080 and contentHeight 1600 give itemWidth ≈ 899.9 and edge
        // (int)(180.1 / 2) = 90 px of padding on each side.
        int edge = (int) ((contentWidth - itemWidth) / 2.0f);
        surfaceContainer.setPadding(edge, 0, edge, 0);
        rewardAdContainer.setPadding(edge, 0, edge, 0);
        bannerIcon.setPadding(edge + 28, 28, 0, 0);
        // The banner padding is 9 dp narrower than edge on each side.
        bannerRecycler.setPadding(edge - DensityUtils.dpToPx(9.0f), 0, edge - DensityUtils.dpToPx(9.0f), 0);
        // The container ends INVISIBLE, not GONE, so it keeps its laid-out size while the GL view
        // inside is marked visible.
        setSurfaceVisible(true);
        getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
        setSurfaceVisible(false);
        // Inflated without attaching, then added. lockText and lockView are assigned only here, so
        // code that writes lockText needs this method to have run first.
        View v = LayoutInflater.from(this).inflate(R.layout.w_lock_layout, rewardAdContainer, false);
        lockText = (TextView) v.findViewById(R.id.tv_lock_2);
        lockView = v.findViewById(R.id.iv_lock);
        lockView.setOnClickListener(this);
        rewardAdContainer.addView(v);
    }

    private void addDefaultModel() {
        WallpaperModel empty = new WallpaperModel();
        // Marked unLock = 1; the first setWallpaperList clears it out of the list.
        empty.unLock = 1;
        wallpaperList.add(empty);
    }

    final void showMarkPopup() {
        // The popup is reused, but its listener is replaced on each show. It never opens over the
        // emoji tab, the category panel or an already showing popup.
        if (!markShowing&&!emojiMode&&!classifyShowing) {
            if (markPopup == null) {
                markPopup = new PopMark(this);
            }
            markPopup.setListener(new MarkListener(this));
            markPopup.showPopWindow(getRootView(), BpApplication.getAppContext().getPackageName());
        }

    }

    final long getTrialDurationMs() {
        // 259,200,000 ms is 72 hours.
        return 259200000L;
    }

    final void onIdle() {
    }

    final void refreshUi() {
        try {
            // Posting through runOnUiThread lets this be called from any thread; any exception
            // from posting is logged.
            this.runOnUiThread(new UiRefreshRunnable(this));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    final void hideClassify() {
        // Clearing the flag first returns back presses to the normal exit path. The animations are
        // set before the views go GONE, mirroring showClassify.
        classifyShowing = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        Animation animationBg = AnimationUtils.loadAnimation(this, R.anim.bg_out);
        bgBlackView.setAnimation(animationBg);
        moreContainer.setAnimation(animation);
        moreContainer.setVisibility(View.GONE);
        bgBlackView.setVisibility(View.GONE);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Nulled after dismissing so the next showLoading creates a fresh dialog. When the
            // dialog is not showing, nothing happens and the reference is kept.
            loadingDialog = null;
        }
    }

    final WallpaperModel getCurrentModel() {
        // Out-of-range indexes give null; an in-range result may be an ad placeholder.
        if (currentIndex >= 0 && currentIndex < wallpaperList.size()) {
            return wallpaperList.get(currentIndex);
        }
        return null;

    }

    /**
     * Receives unlock-flow events for id 0. Only the click, loading, cancel and success events
     * act; the ad callbacks are empty.
     */
    private class UnlockCallback implements UnlockListener {
        @Override
        public void onUnlockClicked(int id) {
            Analytics.logEvent("LWP_MainPage","Unlock_Click",getCurrentModel().pkgName,id);
        }

        @Override
        public void onDialogCancel() {
            dismissLoading();
        }

        @Override
        public void onLoadingStart() {
            showLoading(ActMainActivity.this);
        }

        @Override
        public void onUnlockSuccess() {
            Logger.debug("unlockserver unlock success");
            // Switches the screen to the unlocked state straight away, then persists the unlock
            // through wallpaperManager for the current model.
            rewardAdContainer.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            unlockButton.setVisibility(View.GONE);
           WallpaperModel  model = getCurrentModel();
            if (model != null) {
                wallpaperManager.saveUnlocked(model);
                // Logged with value 1, while onUnlockClicked logs the same event with the unlock
                // id.
                Analytics.logEvent("LWP_MainPage","Unlock_Click", model.pkgName, 1L);
            }
        }

        @Override
        public void onAdLoadResult(boolean success) {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onAdCompleted() {
        }
    }

    /**
     * Called at the end of setWallpaperList, so emoji types are fetched again after each list
     * update.
     */
    private void fetchEmojiTypes() {
        EmojiTypeRequest request = new EmojiTypeRequest();
        request.request(new EmojiTypeCallback(this));
    }

    public final View getRootView() {
        // Anchor view for every popup and dialog shown from this screen.
        return this.findViewById(R.id.main_rootview);
    }

    public void initBanner() {
        bannerRecycler = (RecyclerView) findViewById(R.id.rv_banner);
        // Horizontal layout over the shared wallpaperList; PageSnapHelper snaps one item at a time
        // and reports each snap to PageSnapListener.
        bannerLayoutManager = new LinearLayoutManager(ActMainActivity.this, RecyclerView.HORIZONTAL, false);
        bannerAdapter = new ResPreAdapter(wallpaperList);
        BannerDecoration decoration = new BannerDecoration(9);
        bannerRecycler.setLayoutManager(bannerLayoutManager);
        bannerRecycler.setAdapter(bannerAdapter);
        bannerRecycler.addItemDecoration(decoration);
        SnapHelper snapHelper = new PageSnapHelper();
        snapHelper.setListener(new PageSnapListener(this));
        snapHelper.attachToRecyclerView(bannerRecycler);
    }

    private void updateEmojiTab(boolean select){
        // Selected: select background, btn_emoji_normal icon and white text. Unselected: normal
        // background, btn_emoji_press icon and btn_bottom_normal text color.
        if(select){
            emojiTab.setBackgroundColor(getResources().getColor(R.color.btn_bottom_bg_select));
            emojiTabIcon.setImageResource(R.drawable.btn_emoji_normal);
            emojiTabText.setTextColor(getResources().getColor(R.color.white));
        }else{
            emojiTab.setBackgroundColor(getResources().getColor(R.color.btn_bottom_bg_normal));
            emojiTabIcon.setImageResource(R.drawable.btn_emoji_press);
            emojiTabText.setTextColor(getResources().getColor(R.color.btn_bottom_normal));
        }
    }

    private void updateWallpaperTab(boolean select){
        // Same scheme as updateEmojiTab, using the wallpaper icons.
        if(select){
            wallpaperTab.setBackgroundColor(getResources().getColor(R.color.btn_bottom_bg_select));
            wallpaperTabIcon.setImageResource(R.drawable.btn_wallpaper_normal);
            wallpaperTabText.setTextColor(getResources().getColor(R.color.white));
        }else{
            wallpaperTab.setBackgroundColor(getResources().getColor(R.color.btn_bottom_bg_normal));
            wallpaperTabIcon.setImageResource(R.drawable.btn_wallpaper_press);
            wallpaperTabText.setTextColor(getResources().getColor(R.color.btn_bottom_normal));
        }
    }
    void startLoadingTask(String dir) {
        // Starts a new thread on every call; nothing is pooled or reused.
        new Thread(new LoadingTaskRunnable(this, dir)).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w_activity_main;
    }

    @Override
    protected int getCocos2dxGLSurfaceViewId() {
        return R.id.surface;
    }

    @Override
    protected int getCocos2dxEditTextId() {
        return 0;
    }

    public void showRecommPopup(boolean isApplySuccess) {
        // Nothing is shown in launcher mode. Otherwise the popup is reused, and its listener is
        // replaced so it carries this call's apply result.
        if(fromLauncher){
            return;
        }
        if (recommPopup == null) {
            recommPopup = new PopRecommLauncher(this);
        }
        recommPopup.setListener(new LauncherRecommListener(this,isApplySuccess));
        recommPopup.showPopWindow(getRootView(), BpApplication.getAppContext().getPackageName());
    }

    private PopRecommLauncher recommPopup;
    private int savedPosition;
    private boolean recommShowing;

    void setWallpaperList(List<WallpaperModel> list) {
        wallpaperList.clear();
        downloadTasks.clear();
        // Example with 9 items: source 0–3 go to 0–3, an ad at 4, source 4 at 5, 5–7 at 6–8, an ad
        // at 9, source 8 at 10, making 11 entries. Each item has its own try, so one bad entry is
        // logged and skipped without stopping the rest.
        for (int i = 0; i < list.size(); i++) {
            try {
                WallpaperModel current = list.get(i);
                if (current.wallpaperType == 1) {
                    // The task is built with the source index; the loop below rewrites it to the
                    // final list position.
                    current.task = new DownloadTask(i, current.resPath);
                    current.task.listener = new DownloadCallback(this, current);
                    if (current.task.status != 2) {
                        downloadTasks.add(current.task);
                    }
                }
                if (i == 0) {
                    wallpaperList.add(current);
                } else {
                    // an ad placeholder before every fourth wallpaper
                    if (i % 4 == 0) {
                        WallpaperModel adModel = new WallpaperModel();
                        adModel.level = 0;
                        adModel.isAd = 1;
                        wallpaperList.add(adModel);
                    }
                    wallpaperList.add(current);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        // Rewrites each task's index to its place in wallpaperList; for example, source 4 becomes
        // 5.
        for (int i = 0; i < wallpaperList.size(); i++) {
            DownloadTask task = wallpaperList.get(i).task;
            if (task != null) {
                task.index = i;
            }
        }
        try {
            // savedPosition counts ad placeholders as well, since it was saved from currentIndex.
            // Past the end of a shorter new list, the list opens at its first entry.
            currentIndex = savedPosition < wallpaperList.size() ? savedPosition : 0;
            bannerRecycler.scrollToPosition(currentIndex);
            bannerAdapter.notifyDataSetChanged();
            // A live entry records its folder and starts loading at once, without going through
            // showSelectedWallpaper.
            if (wallpaperList.get(currentIndex).wallpaperType == 1) {
                currentPath = wallpaperList.get(currentIndex).task.path + File.separator + "lwp" + File.separator;
                wallpaperList.get(currentIndex).task.start();
            }
            if (wallpaperList.get(currentIndex).wallpaperType == 0) {
                progressDisplay.setVisibility(View.GONE);
            }
            // The badge and lock text are set only for real wallpapers, never for ad placeholders.
            if (wallpaperList.get(currentIndex).isAd == 0) {
                if (wallpaperList.get(currentIndex).wallpaperType == 0) {
                    bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_picicon));
                    lockText.setText("the wallpaper for 3 days");
                } else {
                    bannerIcon.setImageDrawable(getResources().getDrawable(R.drawable.bpic_app_move_picicon));
                    lockText.setText("the live wallpaper for 3 days");
                }
                bannerIcon.setVisibility(View.VISIBLE);
            }
            updateAdLevel(wallpaperList.get(currentIndex));
            lastLoadTime=System.currentTimeMillis();
            fetchEmojiTypes();
        } catch (Exception e) {
            Logger.error(e);
        }
    }


    void setSurfaceVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the container's layout and the padding set in
        // layoutBanner.
        if (visible) {
            surfaceContainer.setVisibility(View.VISIBLE);
        } else {
            surfaceContainer.setVisibility(View.INVISIBLE);
        }
    }

    private String parseTypeCode(Intent intent) {
        String newTypeCode = "";
        Bundle bundle = intent.getExtras();
        if (null != bundle && bundle.containsKey("type_code")) {
            newTypeCode = bundle.getString("type_code");
        }
        // Example: an intent with no "type_code" extra, or an empty one, yields the default type
        // code.
        if (TextUtils.isEmpty(newTypeCode)) {
            newTypeCode = getString(R.string.default_type_code);
        }
        return newTypeCode;
    }

    private void showLoading(Context mContext) {
        // Indeterminate and cancelable by back, but touches outside are ignored; key presses go to
        // DialogKeyListener.
        loadingDialog = ProgressDialog.show(mContext, "", mContext.getResources().getString(R.string
                .loading_video), true, true);
        loadingDialog.setOnKeyListener(new DialogKeyListener(this));
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showToast(final CharSequence msg) {
        try {
            // Off the main thread the toast is posted with runOnUiThread; on it, a long toast
            // shows directly.
            if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                runOnUiThread(new ToastMessageRunnable(this,msg));
            } else {
                Toast.makeText(ActMainActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyWallpaperFile(String url,  SetCallback callback) {
        String filepath = AppInfoUtil.getLocalPath(url);
        File f = new File(filepath);
        // A cached file is set through the FileProvider authority. If that throws, the decoded
        // bitmap is set instead; without a cache the file is downloaded first.
        if (f.exists()) {
            try {
                com.bp.util.AppInfoUtil.setWallpaperFromFile(ActMainActivity.this, filepath, "hd.ice.wolf.gorgeous.live.wallpapers.fileprovider");
            }catch (Exception e){
                AppInfoUtil.setWallpaperBitmap(ActMainActivity.this, BitmapFactory.decodeFile(filepath), callback);
            }
        } else {
            // The download callback gets the target path and the caller's callback so it can carry
            // on once the file arrives.
            com.bp.download.FileDownloader.download(ActMainActivity.this, url,new ShareDownloadCallback(this,filepath,callback));
        }
    }

    public void applyWallpaper(WallpaperModel model) {
        // Does nothing unless the model has a guide path or a resource path. Any open mark popup
        // is dismissed first.
        if (model != null && (!TextUtils.isEmpty(model.guidePath) || !TextUtils.isEmpty(model.resPath))) {
            Log.i("setWallpaper  : ", model.guidePath + ":" + model.resPath);
            Analytics.logEvent("LWP_MainPage", "Apply_Click", model.pkgName,currentIndex);
            if (markPopup != null && markShowing) {
                markPopup.dimiss();
            }
            if (model.wallpaperType == 1) {
                // Uses currentPath, the folder of the current selection, not a path taken from the
                // model.
                AppInfoUtil.setLiveWallpaper(ActMainActivity.this, currentPath);
            } else {
                // The loading layout stays up until onActivityResult handles request code 100. The
                // handler is bound to the calling thread's looper.
                loadingLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new GuideDownloadRunnable(this, model), 100L);
            }
        }
    }

    private void showExitRecomm(RecommdModel model, Bitmap icon, Bitmap preview) {
        // Set before the dialog appears, so repeated back presses in onBackPressed return early.
        recommShowing=true;
        Logger.debug("recomm showing");
        ExitRecomDialog dialog=new ExitRecomDialog(new ExitRecommListener(this,model));
        dialog.showPopWindow(this,getRootView(),model,icon,preview);
    }

    private void updateAdLevel(WallpaperModel model) {
        int unlockLevel = AppInfoUtil.getLockLevel(model);
        Logger.debug("view level = " + unlockLevel);
        switch (unlockLevel) {
            // Level 0 hides the lock. The play button is shown only for real entries, so an ad
            // placeholder keeps whatever visibility play already had.
            case 0:
                rewardAdContainer.setVisibility(View.GONE);
                if(model.isAd==0){
                    playButton.setVisibility(View.VISIBLE);
                }
                unlockButton.setVisibility(View.GONE);
                break;
            // Levels 1 and 2 look the same: lock shown, play hidden. Any other level leaves the
            // views unchanged.
            case 1:
                rewardAdContainer.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                rewardAdContainer.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                unlockButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void showClassify(int from) {
        // "from" is logged as the event value; the more button passes 0. The red dot is hidden on
        // every open.
        Analytics.logEvent("LWP_MainPage","More_Click",null,from);
        redDot.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        Animation animationBg = AnimationUtils.loadAnimation(this, R.anim.bg_in);
        bgBlackView.setAnimation(animationBg);
        moreContainer.setAnimation(animation);
        moreContainer.setVisibility(View.VISIBLE);
        bgBlackView.setVisibility(View.VISIBLE);
        // Filling the panel is posted to the recycler, so it runs after this show has been queued.
        classifyRecycler.post(new ShowClassifyRunnable(this));
    }
}
