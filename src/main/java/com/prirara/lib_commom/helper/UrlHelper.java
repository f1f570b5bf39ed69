/*
 * Reads and writes the test-mode flag, the API URL and the resource URL in one named preference
 * store through SharedPrefUtil. The chosen server therefore survives restarts and can be switched
 * at runtime.
 */
package com.prirara.lib_commom.helper;

import com.prirara.lib_commom.util.SharedPrefUtil;

public class UrlHelper {

    public static boolean getTest(){
        // BaseModelImpl reads this flag to choose the test resource host for uploads.
        return SharedPrefUtil.open("GreatLearning").getBoolean("isTest");
    }
    public static void putTest(boolean isTest){
        SharedPrefUtil.open("GreatLearning").putBoolean("isTest",isTest);
    }

    public static String getUrl(){
        return SharedPrefUtil.open("GreatLearning").getString("httpUrl");
    }
    public static void putUrl(String httpUrl){
        SharedPrefUtil.open("GreatLearning").putString("httpUrl", httpUrl);
    }

    // 通过 SharedPreferences 取动态取
    public static String getResourceUrl(){
        return SharedPrefUtil.open("GreatLearning").getString("httpResourceUrl");
    }
    public static void putResourceUrl(String httpResourceUrl){
        SharedPrefUtil.open("GreatLearning").putString("httpResourceUrl",httpResourceUrl);
    }

}
