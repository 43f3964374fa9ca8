/*
 * Permission name constants for the app's manifest, used where those permissions are checked or
 * declared.
 */
package com.zalbero.qmwj;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "";
        public static final String JPUSH_MESSAGE = "com.zalbero.qmwj.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.zalbero.qmwj.permission.MIPUSH_RECEIVE";
    }
}
