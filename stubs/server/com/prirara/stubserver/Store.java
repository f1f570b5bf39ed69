package com.prirara.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * All of the server's state, in memory. The server runs every handler while holding this object's lock, so
 * handlers and route files read and change it freely; tests may use the same methods from their own thread.
 */
public class Store {
    /** A user of the app (api.md 3.1); id is also the user's IM account. Other issues add the fields they need. */
    public static class User {
        public String id;
        public String phone;
        public String name;
        public String avatar;
    }

    /** The launch screen (launch/getScreen): its image and how many seconds it shows. */
    public static class Splash {
        public String url;
        public int duration;

        public Splash(String url, int duration) {
            this.url = url;
            this.duration = duration;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    /** token -> user id; every issued token stays valid */
    private final Map<String, String> tokens = new HashMap<>();
    /** files served from the host root, by path ("static/guide1.png", "files/3.png") */
    private final Map<String, Raw> files = new HashMap<>();
    private int lastId;

    /**
     * Guide page images for launch/channel: paths under the resource URL or absolute URLs; null makes the body
     * null (the app then skips the guide).
     */
    public volatile List<String> guideImages;
    /** The launch screen; null makes the body null. Its img is a path under the resource URL or an absolute URL. */
    public volatile Splash splash;

    /** The demo data a fresh server starts with. */
    public synchronized void seed() {
        int[] colors = {0x5AB6F1, 0xFB913C, 0x7ED321};
        List<String> guide = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            String path = "static/guide" + (i + 1) + ".png";
            putFile(path, "image/png", Png.solid(90, 160, colors[i]));
            guide.add(path);
        }
        guideImages = guide;
        putFile("static/splash.png", "image/png", Png.solid(90, 160, 0xFFFFFF));
        splash = new Splash("static/splash.png", 3);
        addUser("gl10001", "13800000001", "张老师");
    }

    public synchronized User addUser(String id, String phone, String name) {
        User user = new User();
        user.id = id;
        user.phone = phone;
        user.name = name;
        users.put(id, user);
        return user;
    }

    public synchronized User user(String id) {
        return users.get(id);
    }

    /** A new token for the user (login, and each rotation); older tokens stay valid. */
    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user id a token was issued to, or null. */
    public synchronized String userIdOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized void putFile(String path, String contentType, byte[] bytes) {
        files.put(path, new Raw(contentType, bytes));
    }

    /** A stored file, or ApiError 404. */
    public synchronized Raw file(String path) {
        Raw file = files.get(path);
        if (file == null) {
            throw new ApiError(404, "文件不存在");
        }
        return file;
    }

    /** A new id, unique within this store. */
    public synchronized int nextId() {
        return ++lastId;
    }
}
