// Stand-in for the Google Maps ready callback (the map renderer needs the device's Play services).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
