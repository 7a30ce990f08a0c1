/*
 * Opens the map from the list's map button and checks that each listed event with coordinates gets
 * a marker, and that the camera moves last. The assertions read the map calls from log lines under
 * the GoogleMap tag, not from a map object.
 */
package com.dravivio.apiolado.view.events;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.model.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static com.dravivio.apiolado.view.events.EventTestData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventMapActivityTest {

    @Test
    public void listedEventsWithCoordinatesGetTheirMarkersAndTheCamera() {
        DB.removeValue();
        signIn("ana@x.org", false);
        Event milonga = event("Milonga", at(2030, 11, 18), "Varios");
        milonga.latitude = -34.62;
        milonga.longitude = -58.37;
        put("events", milonga);
        Event clase = event("Clase", at(2030, 11, 19), "Varios");
        clase.latitude = -34.59;
        clase.longitude = -58.41;
        put("events", clase);
        // The list must finish loading before the map button is pressed, so the intent it starts
        // carries both events.
        EventsActivity list = Robolectric.buildActivity(EventsActivity.class).setup().get();
        idle();
        list.findViewById(R.id.mapButton).performClick();
        Robolectric.buildActivity(EventMapActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        idle();

        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleMap")) log.add(item.msg);
        // contains() leaves the order of the markers unchecked.
        assertTrue(log.contains("marker position=-34.62,-58.37 title=Milonga"));
        assertTrue(log.contains("marker position=-34.59,-58.41 title=Clase"));
        // The final logged call moves the camera to the second event's coordinates at zoom 15.
        assertEquals("animateCamera target=-34.59,-58.41 zoom=15.0", log.get(log.size() - 1));
    }
}
