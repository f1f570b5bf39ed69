/*
 * Exposes two methods to WebView JavaScript through @JavascriptInterface: getToken reads
 * AppHelper's token directly, while telephone passes the number on to the callback given to the
 * constructor.
 */
package com.prirara.greatlearning.js;

import android.webkit.JavascriptInterface;

import com.prirara.greatlearning.helper.AppHelper;

public class TestJsBridge {
    public static final String TAG = "TestJsBridge";
    public TestJSCallBack jsCallBack;
    public TestJsBridge(TestJSCallBack jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    @JavascriptInterface
    public String getToken() {
        return AppHelper.getToken();
    }

    @JavascriptInterface
    public String telephone(String tell) {
        // A bridge built with a null callback throws NullPointerException here.
        jsCallBack.telephone(tell);
        return "AndroidNative";
    }
  
}
