// Part of the stand-in for the app's backend server (stubs/server; see StubServer).
package com.prirara.stubserver;

/** A handler result sent as it is (images, uploaded files) instead of inside the JSON envelope. */
public class Raw {
    public final String contentType;
    public final byte[] bytes;

    public Raw(String contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
