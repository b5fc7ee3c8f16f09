/*
 * Holds the app's one custom permission name as a string constant.
 */
package com.zalnolor.BeiDouTianYu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zalnolor.BeiDouTianYu.permission.JPUSH_MESSAGE";
    }
}
