/*
 * Holds app-wide constants: request codes for album and photo results, HTTP and WebSocket base
 * addresses, a page size of 10 and a limited count of 2.
 */
package com.prirara.greatlearning.helper;

public class Contract {

    public static final String AREA_FIEL = "study";

    public static final int ALBUM_REQUESTCODE = 9998;
    public static final int PHOTO_REQUESCODE = 9999;

    public static final String BASE_URL = "http://app.example/api/";

    public static final String BASE_SOCKET_URL = "ws://app.example/api/";

    public static final String BASE_RE_URL = "http://app.example:8088/";

    public static final String BASE_WEB = "";

    /**
     * Same value as BASE_WEB, so changing BASE_WEB changes both.
     */
    public static final String BASE_URL_WEB = BASE_WEB;

    public static final int PAGE_SIZE = 10;

    public static final int LIMITED_COUNT = 2;
}
