// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

/**
 * The system settings (systemInfo/getSystem): Store.system as it is (its fields are named as the app's
 * SystemBean: orderEndTime, serviceTel, the withdrawal limits and window, rate, orderAmount).
 */
public class SystemRoutes implements RouteFile {
    @Override
    public void register(Routes routes) {
        routes.get("systemInfo/getSystem", request -> request.store().system);
    }
}
