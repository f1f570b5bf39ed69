/*
 * Static helpers that start Glide loads into an ImageView. They cover plain loads with placeholder
 * and error images, blurred loads that apply GlideBlurformation, and a pass-through for options
 * the caller builds. Every method returns early on a null view, and all but the pass-through fade
 * in with a cross-fade.
 */
package com.prirara.lib_commom.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.prirara.lib_commom.R;

/**
 * 图片下载加载工具类,支持原生,网络加载,模糊加载
 *
 */
public class LoadImageUtils {
    /**
     * 图片模糊加载
     * @param url
     * @param iv
     */
    public static void loadBlurImage(String url, ImageView iv) {
        if (iv == null) return;

        // These options, including the blur, are reused for the fallback request, so the error
        // image is blurred as well.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideBlurformation(iv.getContext()))
                .placeholder(R.drawable.img_load)
                .error(R.drawable.img_load);
        Glide.with(iv)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(Glide.with(iv)
                        .load(R.mipmap.ic_error)
                        .apply(options)
                        .transition(DrawableTransitionOptions.withCrossFade()))
                .into(iv);
    }

    /**
     * 普通图片加载
     *
     * @param url         图片url
     * @param iv          view
     * @param defaultImg  默认图片
     */
    public static void loadImage(String url, ImageView iv, int defaultImg) {
        if (iv == null) return;

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultImg)
                .error(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Binding to the application context ties this request to the application's lifetime, not
        // the view's lifecycle as Glide.with(iv) does in the other methods.
        Glide.with(iv.getContext().getApplicationContext())
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * 图片加载(cross fade)
     * @param url
     * @param iv
     */
    public static void loadImage(String url, ImageView iv){
        if (iv == null) return;

        // DiskCacheStrategy.ALL caches both the original data and the decoded, transformed result.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_load)
                .error(R.drawable.img_load);

        Glide.with(iv)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    public static void loadBlurImage(int imgResId, ImageView iv) {
        if (iv == null) return;

        // Unlike the url variant, this sets no placeholder, no error drawable and no fallback
        // request.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideBlurformation(iv.getContext()));
        Glide.with(iv)
                .load(imgResId)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    /**
     * The caller's options are applied unchanged and no transition is added.
     */
    public static void loadImage(String url, ImageView iv, RequestOptions options) {
        if (iv == null) return;
        Glide.with(iv)
            .load(url)
            .apply(options)
            .into(iv);
    }
}
