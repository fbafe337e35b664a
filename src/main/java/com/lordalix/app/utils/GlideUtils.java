package com.lordalix.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lordalix.app.photopicker.utils.AndroidLifecycleUtils;

/**
 * Image loading through Glide. A null model clears the view. Nothing is started for a screen that
 * is finishing or gone.
 */
public class GlideUtils {

    /** model: a URL or path, a drawable resource id, or null. Centre-cropped. */
    public static void showNormalImage(Context context, Object model, ImageView view) {
        load(context, model, view, RequestOptions.centerCropTransform());
    }

    public static void showImage(Context context, String url, ImageView view) {
        load(context, url, view, new RequestOptions());
    }

    /** Cropped to a circle, for avatars. */
    public static void showCircleImage(Context context, String url, ImageView view) {
        load(context, url, view, RequestOptions.circleCropTransform());
    }

    private static void load(Context context, Object model, ImageView view, RequestOptions options) {
        if (view == null || !AndroidLifecycleUtils.canLoadImage(context)) {
            return;
        }
        Glide.with(context).load(model).apply(options).into(view);
    }
}
