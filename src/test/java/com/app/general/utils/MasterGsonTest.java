/*
 * Covers MasterGson's conversions between objects and JSON, its shared-preference storage and
 * device id, and DBHelper reached through the rare injector.
 */
package com.app.general.utils;

import android.content.Context;

import com.app.general.General;
import com.app.general.db.CustomDBData;
import com.app.general.db.DBHelper;
import com.app.general.di.component.RareComponent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MasterGsonTest {
    /**
     * The default field values give a known JSON result; Gson writes fields in declaration order,
     * name before year.
     */
    static class User {
        String name = "Ana";
        int year = 1990;
    }

    @Test
    public void readmeExample() {
        Context context = General.getInstance();
        User user = new User();

        // The rare injector provides the same kinds of objects as the main one: MasterGson and the
        // database.
        RareComponent injector = General.getInstance().getRareInjector();
        MasterGson masterGson = injector.provideMasterGson();
        masterGson.setSharedPreferanceData(context, "email", "ana@example.org");
        String json = masterGson.toJsonString(user);

        DBHelper db = injector.provideMeDataBase();
        // The JSON text is stored as plain row data under type "event", and both come back
        // unchanged.
        db.insert("{\"title\":\"Milonga\"}", "event", "42");
        ArrayList<CustomDBData> events = db.getAll("event");

        assertEquals("ana@example.org", masterGson.getSharedPreferanceData(context, "email"));
        // The expected output has no spaces and keeps declaration order.
        assertEquals("{\"name\":\"Ana\",\"year\":1990}", json);
        assertEquals(1, events.size());
        assertEquals("{\"title\":\"Milonga\"}", events.get(0).getData());
        assertEquals("event", events.get(0).getType());
    }

    @Test
    public void turnsJsonBackIntoObjects() throws Exception {
        MasterGson masterGson = General.getInstance().getInjector().provideMasterGson();
        JSONObject json = masterGson.createJsonObjectFromPOJO(new User());
        assertEquals("Ana", json.getString("name"));
        assertEquals(1990, ((User) masterGson.createPOJOfromJsonObject(json, User.class)).year);

        // getDeviceID reads the value saved under the MasterGson.REGID key.
        masterGson.setSharedPreferanceData(General.getInstance(), MasterGson.REGID, "token-1");
        assertEquals("token-1", masterGson.getDeviceID(General.getInstance()));
    }
}
