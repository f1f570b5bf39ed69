/*
 * Application subclass that, on creation, stores the application context, a Handler and the
 * creating thread's id in static fields for global access. It then sets a VM StrictMode policy and
 * initialises SharedPrefUtil.
 */
package com.prirara.lib_commom.global;

import android.content.Context;
import android.os.Handler;
import android.os.Process;
import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import com.prirara.lib_commom.util.SharedPrefUtil;

public class GlobalApplication extends MultiDexApplication {

    public static Context sContext;
    public static Handler sHandler;
    public static int sMainThreadId;

    public static Context getContext() {
        return sContext;
    }

    public static Handler getHandler() {
        return sHandler;
    }

    public static int getMainThreadId() {
        return sMainThreadId;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sContext = getApplicationContext();
        // A Handler built with no arguments binds to the looper of the thread running onCreate, so
        // getHandler posts to that thread.
        sHandler = new Handler();
        sMainThreadId = Process.myTid();

        //防止私有目录报错
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        SharedPrefUtil.init(this);

    }
}
