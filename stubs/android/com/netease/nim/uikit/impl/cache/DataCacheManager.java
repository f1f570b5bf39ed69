// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit), working over the in-memory IM SDK stand-in (see NIMClient).
package com.netease.nim.uikit.impl.cache;

/**
 * The UI kit's caches of users and teams. The in-memory SDK answers user and team queries from its
 * own state at once, so there is nothing to load after login.
 */
public class DataCacheManager {
    public static void buildDataCacheAsync() {
    }
}
