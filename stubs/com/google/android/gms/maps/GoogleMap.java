// Stand-in for the Google Maps map (the renderer needs the device's Play services): it keeps the camera
// and logs each camera move and marker with android.util.Log (tag "GoogleMap") so a run can read them.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

public final class GoogleMap {
    private static final String TAG = "GoogleMap";

    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 0;

    GoogleMap() {
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    /** True when the style is a JSON array of style rules, as the map accepts. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            Log.i(TAG, "style rules=" + new JSONArray(style.getJson()).length());
            return true;
        } catch (JSONException e) {
            Log.e(TAG, "style rejected: " + e.getMessage());
            return false;
        }
    }

    public void moveCamera(CameraUpdate update) {
        apply("moveCamera", update);
    }

    public void animateCamera(CameraUpdate update) {
        apply("animateCamera", update);
    }

    private void apply(String how, CameraUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
        }
        if (update.zoom != null) {
            mZoom = update.zoom;
        }
        Log.i(TAG, how + " target=" + mTarget.latitude + "," + mTarget.longitude + " zoom=" + mZoom);
    }

    /** Nothing is drawn here, so the map counts as loaded as soon as the main thread gets to it. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
    }

    public void addMarker(MarkerOptions options) {
        Log.i(TAG, "marker position=" + options.getPosition().latitude + "," + options.getPosition().longitude
                + " title=" + options.getTitle());
    }
}
