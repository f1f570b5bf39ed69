/*
 * Builds loadable addresses from server paths by prefixing the resource server from
 * NetManager.getResUrl; imgPath is the same function.
 */
package com.prirara.lib_commom.util;

import android.text.TextUtils;

import com.prirara.lib_commom.net.NetManager;

/**
 * Turns the file paths the server sends into addresses an image loader can open.
 */
public class PathUtil {

    /** Absolute http(s) addresses stay as they are; a relative path gets the resource server. */
    public static String urlPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // getResUrl ends with "/", so a leading slash is dropped: "/a/b.png" becomes the resource
        // address followed by "a/b.png".
        return NetManager.getResUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Image paths: the same resource server as urlPath. */
    public static String imgPath(String path) {
        return urlPath(path);
    }
}
