/*
 * Blurs a bitmap with the RenderScript intrinsic blur: the source is scaled to the requested size,
 * copied into an output bitmap, run through the blur script, and the result is copied back. One
 * lazily created shared instance serves all callers. Every RenderScript object is created and
 * destroyed inside each call, so nothing is kept between blurs.
 */
package com.prirara.lib_commom.glide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {
    public static BlurBitmapUtil sInstance;
    public static BlurBitmapUtil instance() {
        if (null == sInstance){
            synchronized (BlurBitmapUtil.class) {
                if (null == sInstance) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    //模糊图片多个参数
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height) {
        // Scale the source bitmap to the target size and create an output bitmap from it
        context = context.getApplicationContext();
        // Scaling happens before blurring, so the blur runs at the target size; filter false means
        // nearest-neighbour sampling.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // The output bitmap gets the same size as the scaled input, so the two allocations match.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);
        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Create the Allocations (in/out) with the Renderscript and the in/out
        // bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);
        //Set the blur radius
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // ScriptIntrinsicBlur accepts radii above 0 up to 25; GlideBlurformation passes 20.
            blurScript.setRadius(radius);
        }
        //Set the blur input for the Script
        blurScript.setInput(allIn);
        //Start the ScriptIntrinsicBlur
        blurScript.forEach(allOut);
        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outputBitmap);
        // Destroying the allocations, script and context on every call frees their native memory.
        // The returned bitmap stays valid because allOut has already copied into it.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return  outputBitmap;
    }
}
