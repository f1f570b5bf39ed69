/*
 * Glide bitmap transformation that replaces each loaded bitmap with a copy blurred at radius 20
 * and sized to the requested output size, using the shared blur helper.
 */
package com.prirara.lib_commom.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.prirara.lib_commom.glide.GlideBlurformation";

    public Context context;
    public GlideBlurformation(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BlurBitmapUtil.instance().blurBitmap(context,toTransform,20,outWidth,outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the fixed ID goes into the cache key, so cached results are shared by every
        // instance whatever its context.
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, which matches the constant hash code, so Glide treats
        // them as one transformation.
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
