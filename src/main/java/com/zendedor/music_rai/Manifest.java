/*
 * Holds the app's C2D_MESSAGE permission name as a string constant, nested in a permission class.
 */
package com.zendedor.music_rai;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zendedor.music_rai.permission.C2D_MESSAGE";
    }
}
