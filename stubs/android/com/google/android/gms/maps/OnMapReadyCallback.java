// Stand-in for the Google Maps SDK's OnMapReadyCallback: gets the stand-in GoogleMap from getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
