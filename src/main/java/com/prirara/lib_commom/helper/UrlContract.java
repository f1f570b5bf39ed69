/*
 * Constant host strings for an online server and a test server, each for the API and for the
 * resource service. Full base URLs are built from them by adding the http scheme in front and a
 * trailing slash.
 */
package com.prirara.lib_commom.helper;

public class UrlContract {
    public static final String OnlineCenterUrl = "app.example/app-api";
    public static final String TestCenterUrl = "192.168.1.23:8080";

    public static final String OnlineTotalUrl = "http://" + OnlineCenterUrl +"/";
    public static final String TestTotalUrl = "http://" + TestCenterUrl + "/";

    public static final String OnlineCenterResourceUrl = "app.example:8088";
    public static final String TestCenterResourceUrl = "192.168.1.23:8088";

    /**
     * The trailing slash lets callers append paths directly; BaseModelImpl adds upload/files to
     * TestTotalResourceUrl.
     */
    public static final String OnlineTotalResourceUrl = "http://"+OnlineCenterResourceUrl + "/";
    public static final String TestTotalResourceUrl = "http://" + TestCenterResourceUrl + "/";
    
    public static final String OnlineCenterUrl2 = "app.example";

}
