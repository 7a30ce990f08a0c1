/*
 * Singleton that converts between objects and JSON with an injected Gson, and stores string values
 * in the private preference file DEFAULTPREF. An object becomes Gson JSON text, then a JSONObject,
 * and JSON text becomes an instance of the given class. getDeviceID reads the REGID value from the
 * same file that setSharedPreferanceData writes to.
 */
package com.app.general.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class MasterGson {

    final static String DEFAULTPREF = "DEFAULTPREF";
    public final static String REGID = "REGID";
    private final static String DEVICETYPE = "A";

    private final Gson mGson;

    @Inject
    public MasterGson(Gson mGson) {
        this.mGson = mGson;
    }

    public JSONObject createJsonObjectFromPOJO(Object object) throws JSONException {
        // The object goes through Gson's JSON text; a JSONException comes from JSONObject parsing
        // that text.
        return new JSONObject(mGson.toJson(object));
    }

    public Object createPOJOfromJsonObject(JSONObject jsonObject, Class classOfT) {
        return mGson.fromJson(jsonObject.toString(), classOfT);
    }

    public Object createPOJOfromString(String jsonObject, Class classOfT) throws Exception {
        // The raw JSON is logged before it is parsed.
        DebugLog.e(jsonObject);
        return mGson.fromJson(jsonObject, classOfT);
    }

    public String getDeviceID(Context context) {
        return getSharedPreferanceData(context, REGID);
    }

    public String getSharedPreferanceData(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(DEFAULTPREF, Context.MODE_PRIVATE);
        // A missing key returns an empty string, not null.
        return pref.getString(key, "");
    }

    public void setSharedPreferanceData(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(DEFAULTPREF, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            // commit writes synchronously; any exception is only printed, and the value may then
            // not be saved.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getDeviceType() {
        return DEVICETYPE;
    }

    public String toJsonString(Object o) {
        return mGson.toJson(o);
    }

}
