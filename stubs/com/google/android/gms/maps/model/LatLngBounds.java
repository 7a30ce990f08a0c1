// Stand-in for the Google Maps bounds (the map renderer needs the device's Play services): the screen only
// creates a Builder, so that is all there is.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public static final class Builder {
    }
}
