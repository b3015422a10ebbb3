/*
 * Holds one permission name, C2D_MESSAGE, as a public string constant.
 */
package com.example.deepak.bmaina;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.hot.bhojpuri.video.permission.C2D_MESSAGE";
    }
}
