/*
 * Builds Retrofit services over two OkHttp clients, one that adds the stored token and one that
 * does not. init stores the addresses and the storage area name; each createApi call builds a new
 * Retrofit with the base address picked at that moment, prefs first. settingOr moves fixed URLs
 * onto the stored server, and getResUrl gives PathUtil its prefix.
 */
package com.prirara.lib_commom.net;

import android.text.TextUtils;

import com.prirara.lib_commom.helper.UrlHelper;
import com.prirara.lib_commom.util.SharedPrefUtil;

import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit services. The server address is the one given to init, unless the prefs
 * hold one (UrlHelper httpUrl / httpResourceUrl): those are read each time a service is made, so
 * they win even when set after init.
 */
public class NetManager {

    private static String sBaseUrl;
    private static String sResUrl;
    private static String sAreaFiel;
    private static NetManager sInstance;

    private final OkHttpClient mClientNoHeader;
    private final OkHttpClient mClient;

    private NetManager() {
        // The token client is derived with newBuilder, so both clients share one connection pool
        // and dispatcher.
        mClientNoHeader = new OkHttpClient();
        // The token is read for every request, so a token stored after the service was made is
        // still sent.
        mClient = mClientNoHeader.newBuilder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String token = SharedPrefUtil.open("GreatLearning").getString("token");
                    if (!TextUtils.isEmpty(token)) {
                        // header replaces any Authorization the request already carries; with no
                        // token the request goes on unchanged.
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    public static void init(String baseUrl, String resUrl, String areaFiel) {
        sBaseUrl = baseUrl;
        sResUrl = resUrl;
        sAreaFiel = areaFiel;
    }

    public static synchronized NetManager getInstance() {
        if (sInstance == null) {
            sInstance = new NetManager();
        }
        return sInstance;
    }

    /** Service whose requests carry "Authorization: token" when a token is stored. */
    public <T> T createApi(Class<T> service) {
        return retrofit(mClient).create(service);
    }

    /** Service whose requests carry no token. */
    public <T> T createApiNoHeader(Class<T> service) {
        return retrofit(mClientNoHeader).create(service);
    }

    private static String getBaseUrl() {
        // Needs init or a stored httpUrl before the first service is made; the stored one wins
        // when both are set.
        return withSlash(pick(UrlHelper.getUrl(), sBaseUrl));
    }

    public static String getResUrl() {
        return withSlash(pick(UrlHelper.getResourceUrl(), sResUrl));
    }

    public static String getAreaFiel() {
        return sAreaFiel;
    }

    /**
     * A URL given in the code (the grab socket, WeChat's) as it is, or, when the prefs hold a server (httpUrl),
     * its path and query on that server: its scheme and host; a socket URL (ws/wss) goes to the port after the
     * server's, where the server's socket listens.
     */
    public static String settingOr(String givenUrl) {
        if (TextUtils.isEmpty(UrlHelper.getUrl())) {
            return givenUrl;
        }
        URI server = URI.create(UrlHelper.getUrl());
        URI given = URI.create(givenUrl);
        boolean socket = given.getScheme().startsWith("ws");
        String scheme = socket ? ("https".equals(server.getScheme()) ? "wss" : "ws") : server.getScheme();
        int port = socket && server.getPort() > 0 ? server.getPort() + 1 : server.getPort();
        return scheme + "://" + server.getHost() + (port < 0 ? "" : ":" + port) + given.getRawPath()
                + (given.getRawQuery() == null ? "" : "?" + given.getRawQuery());
    }

    private Retrofit retrofit(OkHttpClient client) {
        // A new Retrofit per service, so a base address changed in the prefs applies to services
        // made afterwards, not to those already made.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static String pick(String fromPrefs, String given) {
        // An empty stored value counts as unset, so the address from init is used.
        return TextUtils.isEmpty(fromPrefs) ? given : fromPrefs;
    }

    // Retrofit and the callers that append paths need the base to end with "/".
    private static String withSlash(String url) {
        // A base without a trailing slash gets one; one that has it, or null, is returned as it
        // is.
        return url == null || url.endsWith("/") ? url : url + "/";
    }
}
