/*
 * Callback with one no-argument method, onRefreshToken, that returns nothing.
 */
package com.dradevo.appauthhandler;

public interface AppAuthTokenRefreshCallback {
    void onRefreshToken();
}
