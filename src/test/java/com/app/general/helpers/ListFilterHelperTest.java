/*
 * Drives ListFilterHelper over three items: a filter by content, a switch to name search, a search
 * with no match, coloring the matches in a string, and clearing the filter. Results come through
 * the callback fields shown and invalidated, and filter() blocks until each run has published.
 */
package com.app.general.helpers;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListFilterHelperTest {
    /**
     * A minimal filterable item that gives the helper both a name and a content to search.
     */
    static class Item implements CustomFilterByName {
        final String name, content;

        Item(String name, String content) { this.name = name; this.content = content; }
        public String getName() { return name; }
        public String getContent() { return content; }
    }

    private List<Item> shown;
    private boolean invalidated;

    @Test
    public void filtersByContentThenByNameAndMarksTheMatches() throws Exception {
        Item mars = new Item("Mars Arcade", "Red planet"), venus = new Item("Venus", "hot PLANET"), earth = new Item("Earth", "home");
        ListFilterHelper<Item> helper = new ListFilterHelper<>(Arrays.asList(mars, venus, earth),
                new ListFilterHelper.onFilterResultCallBack<Item>() {
                    public void getListAndCallNotifyDataSetChange(List<Item> filteredList) { shown = filteredList; }
                    public void callNotifyDataSetInvalidated() { invalidated = true; }
                });

        // "Planet" matches "Red planet" and "hot PLANET" but not "home", so the content match
        // ignores case.
        filter(helper, "Planet");
        assertEquals(Arrays.asList(mars, venus), shown);
        helper.setSearchByName();
        filter(helper, "AR"); // each filter searches the whole list, not the last result
        // By name, "AR" matches "Mars Arcade" and "Earth", but not "Venus".
        assertEquals(Arrays.asList(mars, earth), shown);
        filter(helper, "zzz");
        // With no match, the helper calls callNotifyDataSetInvalidated instead of handing over a
        // list.
        assertTrue(invalidated);

        Spannable marked = helper.colorChange("Mars Arcade", Color.RED);
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        // The second span covers "Ar" of "Arcade", from index 5 to 7 with the end exclusive.
        assertEquals(5, marked.getSpanStart(spans[1]));
        assertEquals(7, marked.getSpanEnd(spans[1]));
        assertEquals(Color.RED, spans[1].getForegroundColor());
        // An empty text brings back all three items.
        filter(helper, "");
        assertEquals(3, shown.size());
    }

    // Filter works on its own thread and publishes on the main looper.
    private void filter(ListFilterHelper<Item> helper, String text) throws InterruptedException {
        // A one-element array lets the lambda flag completion from inside filter's callback.
        final boolean[] done = {false};
        helper.filter(text, count -> done[0] = true);
        // Polls up to 400 times, 5 ms apart, for about 2 s in all. Each round idles the main
        // looper so the published result can arrive, and on timeout the following assertions fail.
        for (int i = 0; i < 400 && !done[0]; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
