// Stand-in for the Google Maps SDK's BitmapDescriptor: a marker icon, either a drawable resource id
// or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** 0 for a bitmap icon. */
    public int getResourceId() {
        return resourceId;
    }

    /** null for a resource icon. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
