/*
 * Keeps one permission name as a string constant inside a nested class.
 */
package com.dradevo;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.dradevo.permission.MAPS_RECEIVE";
    }
}
