// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

/** Thrown by a handler to answer the non-success envelope {code, msg, body: null}. */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
