/*
 * Callback that reports either a found Location or a failure message.
 */
package com.dradevo.bg_services;

import android.location.Location;

public interface InterfaceToGetLatestLocation {
  void onSuccessGetLocation(Location location);
  void failToGetLocation(String message);
}
