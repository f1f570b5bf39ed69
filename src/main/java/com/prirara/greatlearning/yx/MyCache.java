/*
 * Holds process-wide static IM state: an application Context and the account string. Any class
 * reads them through the static getters.
 */
package com.prirara.greatlearning.yx;

import android.content.Context;

/**
 * The process-wide IM state: the application context and the IM account currently logged in.
 * GreatLearningApp sets the context at start and the account from the stored credentials, and
 * LoginPresenterImpl sets the account after an IM login.
 */
public class MyCache {

    private static Context context;

    private static String account;

    public static void setContext(Context context) {
        // Keeps the application context of whatever context is passed, so no Activity is held for
        // the life of the process.
        MyCache.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        MyCache.account = account;
    }

    public static String getAccount() {
        return account;
    }
}
