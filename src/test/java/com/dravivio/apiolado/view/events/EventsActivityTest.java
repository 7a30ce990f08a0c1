/*
 * Covers the event list: grouping under headers, filtering by type, reloading and opening rows.
 * rows flattens the adapter into one string per row, the title for event rows and the header text
 * otherwise, so a whole list can be compared to an expected sequence. Each test clears the
 * database and signs in a user who is not the sender of events built by event(). It then seeds
 * events, opens the list, and drains the looper so Firebase results reach the adapter.
 */
package com.dravivio.apiolado.view.events;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravivio.apiolado.R;
import com.dravivio.apiolado.model.Event;
import com.dravivio.apiolado.view.promotion.PromoGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.dravivio.apiolado.view.events.EventTestData.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {

    @Before
    public void setUp() {
        DB.removeValue();
        signIn("luis@x.org", false);
    }

    /**
     * text() returns null for rows without a title view, so header rows fall back to their
     * description view.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String title = text(list, i, R.id.titleView);
            rows.add(title != null ? title : text(list, i, R.id.descriptionView));
        }
        return rows;
    }

    private static EventsActivity open() {
        EventsActivity list = Robolectric.buildActivity(EventsActivity.class).setup().get();
        idle();
        return list;
    }

    /**
     * Opens the filter dialog, picks the option at that index, confirms, and drains the looper for
     * the reload.
     */
    private static void filter(EventsActivity list, int option) {
        list.findViewById(R.id.filterButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog.getListView()).performItemClick(option);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void gridOpensListOfVipTodayAndDaysWithCancelledInRed() {
        // The emulated device clock starts at 1970; HOY is read from it, so set it to the real day.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Calendar today = Calendar.getInstance(); // the form stores midnight of the picked day
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        // Seconds since the epoch; now - 86400 is one day back, so Pasado falls before today and
        // is left out, while the past Gala still shows because it is VIP.
        int now = (int) (System.currentTimeMillis() / 1000);
        put("events", event("Milonga", at(2030, 11, 18), "Eventos y Cartelera"));
        Event cancelled = event("Clase", at(2030, 11, 19), "Clases y Escuelas");
        cancelled.isCancelled = true;
        put("events", cancelled);
        // Hoy sits at today's midnight, which lands it under the HOY header.
        put("events", event("Hoy", (int) (today.getTimeInMillis() / 1000), "Varios"));
        put("events", event("Pasado", now - 86400, "Varios"));
        Event vip = event("Gala", now - 86400, "Varios");
        vip.isVIP = true;
        put("vipEvents", vip);

        PromoGridActivity grid = Robolectric.buildActivity(PromoGridActivity.class).setup().get();
        grid.findViewById(R.id.eventButton).performClick();
        EventsActivity list = Robolectric.buildActivity(EventsActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        idle();

        ListView view = list.findViewById(R.id.event_view);
        // The VIP section comes first, then today, then one header per future date in date order,
        // written as a long Spanish date.
        assertEquals(Arrays.asList("DESTACADOS", "Gala", "HOY", "Hoy", "miércoles, 18 diciembre, 2030", "Milonga",
                "jueves, 19 diciembre, 2030", "Clase"), rows(view));
        // Row 7 is the cancelled Clase; its type view shows CANCELADO in red instead of the type.
        TextView type = view.getAdapter().getView(7, null, view).findViewById(R.id.typeView);
        assertEquals("CANCELADO", type.getText().toString());
        assertEquals(Color.RED, type.getCurrentTextColor());
        assertNotNull(((ImageView) view.getAdapter().getView(7, null, view).findViewById(R.id.coupon_image_view)).getDrawable());
    }

    @Test
    public void filterKeepsTheChosenTypeAndTodosShowsAll() {
        put("events", event("Milonga", at(2030, 11, 18), "Eventos y Cartelera"));
        put("events", event("Clase", at(2030, 11, 19), "Clases y Escuelas"));
        EventsActivity list = open();
        ListView view = list.findViewById(R.id.event_view);

        // Option 1 keeps only the Clases y Escuelas event, leaving its header and row.
        filter(list, 1);
        assertEquals(Arrays.asList("jueves, 19 diciembre, 2030", "Clase"), rows(view));
        filter(list, 4);
        // Option 4 brings back both events, each under its own header: 4 rows.
        assertEquals(4, view.getAdapter().getCount());
        // Two overlapping loads must not duplicate rows, so the count stays 4 after both answer.
        list.getData(); // a second load asked for before the first one answers
        list.getData();
        idle();
        assertEquals(4, view.getAdapter().getCount());
    }

    @Test
    public void emptyViewOnceNoEventIsLeft() {
        put("events", event("Milonga", at(2030, 11, 18), "Varios"));
        ActivityController<EventsActivity> list = Robolectric.buildActivity(EventsActivity.class).setup();
        idle();
        ListView view = list.get().findViewById(R.id.event_view);
        // One header plus one event.
        assertEquals(2, view.getAdapter().getCount());

        // The node is removed behind the screen's back; pause and resume make the screen load
        // again.
        DB.child("events").removeValue();
        list.pause().resume();
        idle();
        assertEquals(0, view.getAdapter().getCount());
        // With no rows left, the empty view is shown.
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void cancelledEventOpensOnlyForItsSenderOrAnAdmin() {
        put("events", event("Milonga", at(2030, 11, 18), "Varios"));
        Event cancelled = event("Clase", at(2030, 11, 19), "Varios");
        cancelled.isCancelled = true;
        put("events", cancelled);
        EventsActivity list = open();
        ListView view = list.findViewById(R.id.event_view);

        // A header click starts nothing.
        view.performItemClick(null, 0, 0); // a date header
        assertNull(shadowOf(list).getNextStartedActivity());
        view.performItemClick(null, 1, 0);
        assertEquals("Milonga", ((Event) shadowOf(list).getNextStartedActivity().getSerializableExtra("event")).title);
        // Position 3 is the cancelled event, and this user is not its sender.
        view.performItemClick(null, 3, 0);
        assertNull(shadowOf(list).getNextStartedActivity());

        // The session is read at click time, so swapping the user works without reopening the
        // list.
        signIn("ana@x.org", false);
        view.performItemClick(null, 3, 0);
        assertNotNull(shadowOf(list).getNextStartedActivity());
        signIn("admin@x.org", true);
        view.performItemClick(null, 3, 0);
        assertNotNull(shadowOf(list).getNextStartedActivity());
    }
}
