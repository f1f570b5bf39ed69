// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Launch: the splash config (launch/getScreen, SplashBean {url (the image), duration in seconds}), the guide pages (launch/channel,
 * GuideBean {path: [{url}]}) and their images under /static/. The launch paths answer under /app-api/ (the splash
 * config also at the root). All open.
 */
public class LaunchRoutes implements RouteFile {
    @Override
    public void register(Routes routes) {
        Routes.Handler screen = request -> {
            Store.Splash splash = request.store().splash;
            if (splash == null) {
                return null;
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("url", request.server.resUrl(splash.url));
            body.put("duration", splash.duration);
            return body;
        };
        routes.openGet("launch/getScreen", screen);
        routes.openGet("/launch/getScreen", screen);

        Routes.Handler channel = request -> {
            List<String> images = request.store().guideImages;
            if (images == null) {
                return null;
            }
            List<Map<String, String>> path = new ArrayList<>();
            for (String image : images) {
                Map<String, String> page = new LinkedHashMap<>();
                page.put("url", request.server.resUrl(image));
                path.add(page);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("path", path);
            return body;
        };
        routes.openGet("launch/channel", channel);

        routes.openGet("/static/{name}", request -> request.store().file("static/" + request.path("name")));
    }
}
