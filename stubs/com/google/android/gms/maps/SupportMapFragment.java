// Stand-in for the Google Maps support fragment (the renderer needs the device's Play services): its view
// is an empty FrameLayout and getMapAsync hands over the fragment's one GoogleMap on the main thread.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private GoogleMap mMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMap == null) {
            mMap = new GoogleMap();
        }
        GoogleMap map = mMap;
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
