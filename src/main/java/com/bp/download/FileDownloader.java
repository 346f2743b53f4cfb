/*
 * Fetches one image through the shared Volley request queue and passes the result to a single
 * callback. Success gives a decoded bitmap and any error gives null.
 */
package com.bp.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.bp.net.RequestBuilder;

/**
 * Fetches an image file and hands it on decoded, or null when it fails, on the main thread.
 */
public class FileDownloader {
    public interface Callback {
        void onDownloaded(Bitmap bitmap);
    }

    /**
     * Width and height of 0 ask Volley not to downscale, and ARGB_8888 decodes with a full alpha
     * channel.
     */
    public static void download(Context context, String url, final Callback callback) {
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                callback.onDownloaded(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors arrive as a null bitmap, so every callback has to handle null.
                callback.onDownloaded(null);
            }
        });
        RequestBuilder.getRequestQueue(context).add(request);
    }
}
