/*
 * Host-side callbacks for the web page's requests; TestJsBridge forwards only telephone here.
 */
package com.prirara.greatlearning.js;

public interface TestJSCallBack {
    String getToken();
    void telephone(String tell);

}
