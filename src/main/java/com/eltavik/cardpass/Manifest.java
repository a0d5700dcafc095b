/*
 * Exposes one custom permission name as a string constant.
 */
package com.eltavik.cardpass;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.eltavik.cardpass.permission.JPUSH_MESSAGE";
    }
}
