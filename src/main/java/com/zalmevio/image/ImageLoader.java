/*
 * Starts a Glide request for the url and applies the optional placeholder, error image and fixed
 * size before loading into the view.
 */
package com.zalmevio.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Shows an image from a url (http) or a file path in an ImageView, through Glide.
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView view) {
        load(context, url, view, null);
    }

    public static void load(Context context, String url, ImageView view, ImageOptions options) {
        // Glide.with(context) ties the request to that context's lifecycle.
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (options != null) {
            // 0 means no resource was given, so Glide's default is left in place.
            if (options.loadingImage != 0) request = request.placeholder(options.loadingImage);
            if (options.failedImage != 0) request = request.error(options.failedImage);
            // The size is overridden only when both sides are positive. Width 200 with height 0
            // keeps the view's own size.
            if (options.width > 0 && options.height > 0) request = request.override(options.width, options.height);
        }
        request.into(view);
    }
}
