package com.dravivio.apiolado.view.events;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.model.Event;
import com.dravivio.apiolado.view.events.fragments.EventMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.JSONValue;

public class EventMapActivity extends AppCompatActivity implements
        OnMapReadyCallback{

    private GoogleMap mMap;
    private Toolbar mToolbar;

    private ArrayList<Event> events;

    private FrameLayout flMapContainer;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_map);

        mToolbar = (Toolbar) findViewById(R.id.map_toolbar);
        setSupportActionBar(mToolbar);

        //GET PARAMS
        Intent intent = getIntent();
        events = (ArrayList<Event>)intent.getSerializableExtra("events");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            if (events.size() == 1) {
                setTitle(events.get(0).title);
            } else {
                setTitle("Mapa");
            }
        }

        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        initControls();
    }

    private void initControls() {

        ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapView)).getMapAsync(this);

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        flMapContainer = (FrameLayout)findViewById(R.id.flMapContainer);
    }

    private void getData() {
        if (events != null) {
            for (Event event : events) {
                String location = event.location.replace(",", " ");
                String locationGeo = location + " " + event.locationCity;
                if (!location.contains("Buenos")) {
                    locationGeo += " Buenos Aires";
                }
                if (!location.contains("Argentina")) {
                    locationGeo += " Argentina";
                }
                if (event.latitude != 0) {
                    addMarker(event.latitude,event.longitude, event.title);
                } else {
                    new AsyncGoogle().execute(locationGeo, event.title);
                }
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
         mMap = googleMap;

        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            mMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.google_map_style));
        } catch (Resources.NotFoundException e) {
        }

        EventMapFragment fragment = (EventMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapView);
        fragment.setListener(new EventMapFragment.OnTouchListener() {

            @Override
            public void onTouch() {
                setFadeOutAfterSomeTime();
            }
        });

        LatLng latLng = new LatLng(-34.6037677, -58.3814124);
        CameraUpdate camera = CameraUpdateFactory.newLatLng(latLng);
        CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(15);
        mMap.moveCamera(camera);
        mMap.animateCamera(cameraZoom);

        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                getData();
            }
        });
    }

    private void setFadeOutAfterSomeTime() {
    }

    private void addMarker(Double latitude, Double longitude, String name){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng current = new LatLng(latitude, longitude);
        mMap.addMarker(new MarkerOptions()
                .position(current)
                .title(name));
        CameraUpdate camera = CameraUpdateFactory.newLatLng(current);
        CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(15);
        mMap.moveCamera(camera);
        mMap.animateCamera(cameraZoom);
    }

    private String getRequest(String query) throws Exception {
        HttpURLConnection httpCon = (HttpURLConnection) new URL(query).openConnection();
        httpCon.setRequestMethod("GET");
        httpCon.connect();
        BufferedReader rd = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
        StringBuffer result = new StringBuffer();
        String line = "";
        while ((line = rd.readLine()) != null) {
            result.append(line);
        }
        rd.close();
        return result.toString();
    }

    /**
     * Geocodes a location through Nominatim by joining its tokens into a search query.
     * @param location
     * @return The Lat and Lng as a Map (empty when the house number does not match), or null if the request fails
     */
    public Map<String, Double> getCoordinates(String location) {
        String[] tokens = location.split(" ");
        StringBuffer query = new StringBuffer();
        String url = "https://nominatim.openstreetmap.org/search?q=";
        Map<String, Double> coordinates = new HashMap<String, Double>();
        query.append(url);

        // checking if the source had at least one token
        if (tokens.length == 0) {
            return null;
        }

        // creating query
        for (int i = 0; i < tokens.length; i++) {
            query.append(Uri.encode(tokens[i]));
            if (i < tokens.length - 1) {
                query.append("+");
            }
        }
        query.append("&format=json&addressdetails=1");
        Log.d("ERROR","Query:" + query);

        // taking the place corresponding to the query
        String output = null;
        try {
            output = getRequest(query.toString());
        } catch (Exception e1) {
            Log.d("ERROR","Error when trying to get data with the following query " + query);
        }

        // checking if the output is null
        if (output == null) {
            return null;
        }
        // getting geometry object
        Object obj = JSONValue.parse(output);
        if (obj instanceof List) {
            JSONArray array = new JSONArray((List) obj);
            try {
                if (array.length() > 0) {
                    JSONObject object = (JSONObject) array.get(0);
                    String longitude = (String) object.get("lon");
                    String latitude = (String) object.get("lat");
                    if (object.get("address") instanceof JSONObject) {
                        String houseNumber = (String) ((JSONObject) object.get("address"))
                                .get("house_number");

                        if (location.replaceAll("\\D+", "")
                                .contains(houseNumber)) {
                            // getting and setting coordinates
                            coordinates.put("lon", Double.parseDouble(longitude));
                            coordinates.put("lat", Double.parseDouble(latitude));
                        }
                    }
                }
            } catch (Exception e) {
                Log.d("ERROR", "Error when trying to get data with the following query " + query);
            }
        }
        return coordinates;
    }

    class Async extends AsyncTask<String, Void, Map<String, Double>> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Map<String, Double> doInBackground(String... params) {
            Map<String, Double> coordinates = null;
            try {
                coordinates = getCoordinates(params[0]);
            } catch (Exception e) {
            }
            return coordinates;
        }

        @Override
        protected void onPostExecute(Map<String, Double> coordinates) {
            if (coordinates != null) {
                Double latitude = coordinates.get("lat");
                Double longitude = coordinates.get("lon");
                if (latitude != null && longitude != null) {
                    addMarker(latitude, longitude, "");
                }
            }
        }
    }

    class AsyncGoogle extends AsyncTask<String, Integer, Map<String, Double>> {
        private String houseNumber;
        private String title;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Map<String, Double> doInBackground(String... params) {

            //IN PARAMS WE HAVE THE LOCATION. HOUSENUMBER HAVE THE AMOUNT THAT WE HAVE TO VALIDATE
            houseNumber = params[0];
            title = params[1];
            String[] tokens = params[0].split("\\s+");
            StringBuffer stringBuffer = new StringBuffer();
            // checking if the source had at least one token
            if (tokens.length == 0) {
                return null;
            }
            for (int i = 0; i < tokens.length; i++) {
                stringBuffer.append(Uri.encode(tokens[i]));
                if (i < tokens.length - 1) {
                    stringBuffer.append("+");
                }
            }

            String url = "https://maps.google.com/maps/api/geocode/json?address=" +
                            stringBuffer + "&sensor=false&key=YOUR_GOOGLE_API_KEY";
            // http GET
            HttpGet httpget = new HttpGet(url);
            HttpClient client = new DefaultHttpClient();
            HttpResponse response;
            StringBuilder stringBuilder = new StringBuilder();

            try {
                response = client.execute(httpget);
                HttpEntity entity = response.getEntity();
                InputStream stream = entity.getContent();
                int b;
                while ((b = stream.read()) != -1) {
                    stringBuilder.append((char) b);
                }
                stream.close();
            } catch (ClientProtocolException e) {
                Log.e("ClientProtocolException", e.getLocalizedMessage());
            } catch (IOException e) {
                Log.e("IOException", e.getLocalizedMessage());
            } finally {
                client.getConnectionManager().shutdown();
            }

            JSONObject jsonObject;
            Map<String, Double> coordinates = new HashMap<String, Double>();
            try {
                jsonObject = new JSONObject(
                        stringBuilder.toString());

                String streetNumber = ((JSONArray) jsonObject.get("results"))
                        .getJSONObject(0).getJSONArray("address_components").getJSONObject(0)
                        .getString("short_name");

                if (houseNumber.contains(streetNumber)) {

                    double lng = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
                            .getJSONObject("geometry").getJSONObject("location")
                            .getDouble("lng");

                    double lat = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
                            .getJSONObject("geometry").getJSONObject("location")
                            .getDouble("lat");

                    coordinates.put("lon", lng);
                    coordinates.put("lat", lat);
                } else {
                    return null;
                }

            } catch (JSONException e) {
                Log.e("JSONException", e.getLocalizedMessage());
                return null;
            }

            return coordinates;
        }

        @Override
        protected void onPostExecute(Map<String, Double> coordinates) {
            if (coordinates != null) {
                Double latitude = coordinates.get("lat");
                Double longitude = coordinates.get("lon");
                if (latitude != null && longitude != null) {
                    addMarker(latitude, longitude, title);
                }
            }
        }
    }
}
