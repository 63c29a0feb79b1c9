/*
 * Keeps the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.alberio.videostatus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.alberio.videostatus2018.permission.C2D_MESSAGE";
    }
}
