/*
 * Shows a full-screen popup for a RecommdModel, with a title, a description, an icon and a large
 * image. Its cancel and download buttons are forwarded to the PopListener given at construction.
 * Each showPopWindow call inflates a new view and replaces popupWindow before showing it centred
 * over parentView, so the listener is the only state kept across calls.
 */
package com.bp.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bp.model.RecommdModel;
import com.bp.util.ImageLoader;

import hd.ice.wolf.gorgeous.live.wallpapers.R;

public class ExitRecomDialog {

    private PopupWindow popupWindow;
    /**
     * Built from a single code point above the Basic Multilingual Plane, so the string is two
     * chars long, a surrogate pair.
     */
    private String emoji_fire=new String(Character.toChars(0x1F525));
    private final PopListener mpopListener;

    private void initPopupWindow(Activity context, View parentView, RecommdModel recomm,Bitmap small,Bitmap large) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.w_poprecomm,null,false);
        popupWindow=new PopupWindow(view,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        ImageView iv_recomm_icon = view.findViewById(R.id.iv_recomm_icon);
        ImageView iv_recomm_large = view.findViewById(R.id.iv_recomm_large);
        TextView tv_recomm_title = view.findViewById(R.id.tv_recomm_title);
        TextView tv_recomm_content = view.findViewById(R.id.tv_recomm_content);
        String fireTitle=emoji_fire+ emoji_fire+"Simple but Stylish!";
        // A null or empty title falls back to a fixed text. Both branches prefix two emoji_fire
        // strings.
        if(TextUtils.isEmpty(recomm.title)) {
        	tv_recomm_title.setText(fireTitle);
		}else {
			tv_recomm_title.setText(emoji_fire+ emoji_fire+recomm.title);
		}

        tv_recomm_content.setText(emoji_fire+recomm.desc);

        // A bitmap that is passed in is shown directly. Only a null one makes ImageLoader fetch
        // from the model's iconPath or recomPath.
        if (small != null){
            iv_recomm_icon.setImageBitmap(small);
        }else{
            ImageLoader.loadImage(iv_recomm_icon, recomm.iconPath);
        }

        if (large != null){
            iv_recomm_large.setImageBitmap(large);
        }else{
            ImageLoader.loadImage(iv_recomm_large, recomm.recomPath);
        }

        view.findViewById(R.id.iv_recomm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpopListener.onCancelClick();
            }
        });

        view.findViewById(R.id.bt_recomm_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mpopListener.onDownloadClick();
            }
        });

        // Touches outside the popup do not dismiss it. The cancel and download buttons only notify
        // mpopListener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
    }

    public ExitRecomDialog(PopListener popListener){
        this.mpopListener = popListener;
    }

    public void showPopWindow(Activity context, View parentView, RecommdModel recomm, Bitmap small, Bitmap large) {
        initPopupWindow(context,parentView,recomm,small,large);
        // parentView must be attached to a window, since showAtLocation needs its window token.
        popupWindow.showAtLocation(parentView,Gravity.CENTER, 0, 0);
    }

    public interface  PopListener{
        void onCancelClick();

        void onDownloadClick();
    }

}
