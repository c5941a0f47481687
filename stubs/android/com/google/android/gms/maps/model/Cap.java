// Stand-in for the Google Maps SDK's Cap: the shape at either end of a polyline.
package com.google.android.gms.maps.model;

public class Cap {
}
