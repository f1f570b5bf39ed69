// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

/** One file of routes (one domain of the API); StubServer.ROUTE_FILES lists them all. */
public interface RouteFile {
    void register(Routes routes);
}
