/*
 * Thin wrappers that hand an image URL to Glide and load it into an ImageView.
 */
package com.bp.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void loadImage(ImageView view, String url) {
        // The request is tied to the view's own context, so Glide follows that context's
        // lifecycle.
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url, int placeholderRes) {
        // placeholderRes is shown until the image arrives.
        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(placeholderRes)).into(view);
    }
}
