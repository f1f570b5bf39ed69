/*
 * Exposes the app's custom permission name as a string constant.
 */
package com.prirara.greatlearning;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG = "com.prirara.greatlearning.permission.RECEIVE_MSG";
    }
}
