/*
 * Builds a full-screen popup that previews the image at emojiType.resourcePath. Below it sits a
 * horizontal row of share targets: the package names from the application's tags list, followed by
 * a final More entry. Construction inflates everything and starts a Glide download of the same
 * image on a background task, which stores the local file path when it finishes. Until then, taps
 * on targets do nothing. A tap logs an analytics event, then shares the file through the system
 * chooser for More or through ShareHelper for the tapped package. On Android N and later the file
 * goes out as a FileProvider URI. showPopWindow, dismiss and isPopShowing each check for a null
 * popup before using it.
 */
package com.bp.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import social.share.core.ShareHelper;

import com.bp.BpApplication;
import com.bp.launcher.model.EmojiType;
import com.bp.launcher.widget.DividerVerticalLeft;
import com.bp.util.AppInfoUtil;
import com.bp.util.Analytics;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.R;

public class PopEmojiShare {

    private View contentView;
    private final Context context;
    private final EmojiType emojiType;
    private PopupWindow popupWindow;
    private ImageView iv_emoji;
    private ImageView iv_close;
    private RecyclerView rvShare;
    /**
     * Local file of the downloaded image. It is set only in getImageAsyncTask.onPostExecute and
     * stays null if the download fails, in which case every share tap is ignored.
     */
    private String path;
    /**
     * Holds package names followed by the literal "More" appended in initPopupWindow.
     * getItemViewType tells the two kinds apart by that exact string, so a tag equal to "More"
     * would also render as the chooser entry.
     */
    private List<String> shareApps = new ArrayList<>();


    public PopEmojiShare(Context context, EmojiType emojiType) {
        this.context = context;
        this.emojiType = emojiType;
        initPopupWindow();
    }

    private class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {
        private static final int TYPE_MORE = 100;
        private static final int TYPE_COMMON = 101;

        @Override
        public int getItemCount() {
            return shareApps == null ? 0 : shareApps.size();
        }

        @Override
        public int getItemViewType(int position) {
            String share = shareApps.get(position);
            if ("More".equals(share)) {
                return TYPE_MORE;
            } else {
                return TYPE_COMMON;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ShareHolder holder, int position) {
            String s = shareApps.get(position);
            int itemViewType = getItemViewType(position);
            if (itemViewType == TYPE_MORE) {
                holder.ivIcon.setImageResource(hd.ice.wolf.gorgeous.live.wallpapers.R.drawable.share_more);
                holder.tvLabel.setText("More");
            } else {
                holder.ivIcon.setImageDrawable(AppInfoUtil.getAppIcon(s));
                holder.tvLabel.setText(AppInfoUtil.getAppName(s));
            }

            // The listener captures s and itemViewType from this bind, so each rebind installs a
            // new listener for the current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads path at click time, so taps that come before the background download
                    // finishes, or after it fails, return without sharing.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    Analytics.logEvent("Emoji_MainPage", "Emoji_Share_Click", String.valueOf(emojiType.title), 0L);

                    if (itemViewType == TYPE_MORE) {
                        shareImage(context, getUri(new File(path)));
                    } else {
                        shareImageUseApp(context, getUri(new File(path)), s);
                    }
                }
            });
        }

        @NonNull
        @Override
        public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(hd.ice.wolf.gorgeous.live.wallpapers.R.layout.item_emoji_share, parent, false);
            return new ShareHolder(itemView);
        }

        class ShareHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvLabel;

            public ShareHolder(@NonNull View itemView) {
                super(itemView);
                ivIcon = (ImageView) itemView.findViewById(hd.ice.wolf.gorgeous.live.wallpapers.R.id.iv_share_icon);
                tvLabel = (TextView) itemView.findViewById(hd.ice.wolf.gorgeous.live.wallpapers.R.id.tv_share_label);

            }
        }
    }

    private void shareImage(Context context, Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Sends one image via ACTION_SEND with EXTRA_STREAM. The chooser title is app_name from
        // the org.cocos2dx.lib R class imported above.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.app_name)));
    }

    private void shareImageUseApp(Context context, Uri uri, String packageName) {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);

        ShareHelper.Builder builder = new ShareHelper.Builder(context);
        // Packages outside the mapping are passed to the builder with platform -1.
        int platform = getSharePlatform(packageName);
        builder.setPlatform(platform);
        builder.setImageUris(uris);
        builder.build().share();
    }

    // maps a package name to the platform id expected by ShareHelper
    private int getSharePlatform(String packageName) {
        int result;
        // Compares exact package strings, and every other name from the tags list gets -1.
        switch (packageName) {
            case "com.whatsapp":
                result = 9;
                break;
            case "com.facebook.katana":
                result = 8;
                break;
            default://other
                result = -1;
                break;
        }
        return result;
    }

    private Uri getUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "hd.ice.wolf.gorgeous.live.wallpapers.fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private class getImageAsyncTask extends AsyncTask<String, Void, File> {
        private final Context context;

        public getImageAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... strings) {
            String imgUrl = strings[0];
            Log.d("imgUrl", imgUrl);
            try {
                // Blocks this worker thread on the future of Glide's download into its cache.
                // Integer.MIN_VALUE for both sizes equals Glide's Target.SIZE_ORIGINAL, which
                // requests the original size.
                return Glide.with(context)
                        .download(imgUrl)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
                // Any failure, including interruption, returns null, and onPostExecute then leaves
                // path unset.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null)
                return;
            // Runs on the main thread, the same thread as the click handlers that read path.
            path = file.getPath();
            Logger.debug( "glide path = " + path);
        }
    }

    public void dismiss() {
        try {
            // Leaves the popup alone while the hosting activity is finishing or destroyed. Other
            // exceptions from dismiss are caught and printed.
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPopupWindow() {
        try {
            // If reading the tags throws, the catch below leaves popupWindow null, and
            // isPopShowing and dismiss then do nothing. The method is public, so a second call
            // appends the tags and More again and replaces the popup.
            shareApps.addAll(BpApplication.getInstance().tags);
            shareApps.add("More");
            contentView = LayoutInflater.from(context).inflate(hd.ice.wolf.gorgeous.live.wallpapers.R.layout.w_pop_emoji_share, null, false);
            iv_emoji = contentView.findViewById(hd.ice.wolf.gorgeous.live.wallpapers.R.id.iv_emoji);

            ImageLoader.loadImage(context, iv_emoji, emojiType.resourcePath, hd.ice.wolf.gorgeous.live.wallpapers.R.drawable.emoji_default);
            // The preview load into iv_emoji and the file download for sharing are two independent
            // requests for the same resource.
            new getImageAsyncTask(context).execute(emojiType.resourcePath);

            iv_close = (ImageView) contentView.findViewById(hd.ice.wolf.gorgeous.live.wallpapers.R.id.iv_share_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            rvShare = (RecyclerView) contentView.findViewById(hd.ice.wolf.gorgeous.live.wallpapers.R.id.rv_share);

            // A left-to-right list, not reversed, spaced by a DividerVerticalLeft built from 23.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            ShareAdapter shareAdapter = new ShareAdapter();
            DividerVerticalLeft dividerVerticalLeft = new DividerVerticalLeft(23);

            rvShare.setLayoutManager(layoutManager);
            rvShare.setAdapter(shareAdapter);
            rvShare.addItemDecoration(dividerVerticalLeft);
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(hd.ice.wolf.gorgeous.live.wallpapers.R.style.AnimBottom);
            // Outside touches may dismiss this popup. On older platform versions PopupWindow only
            // does so when a background drawable is set, as is done above.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }

    }

    public boolean isPopShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }

        return false;
    }

    public void showPopWindow(View parentView) {
        try {
            Logger.debug( "show  pop start");
            // Returns early on a null context or parent, and when the popup is already showing, so
            // repeated calls never show it twice.
            if (context == null || parentView == null) {
                Logger.debug( "show loading pop check params context=" + context + "| parentview=" + parentView);
                return;
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.debug( "show loading pop is showing");
                return;
            }
            // Centres the popup over parentView, which must be attached to a window.
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            Logger.debug( "show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
