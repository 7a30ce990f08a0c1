/*
 * Runs the injected DBHelper through insert, row count, lookup by id and by type/id pattern,
 * update, delete and getAll by type, all in one sequence that depends on insertion order.
 */
package com.app.general.db;

import android.database.Cursor;

import com.app.general.General;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void storesFindsUpdatesAndDeletesRows() {
        DBHelper db = General.getInstance().getInjector().provideMeDataBase();
        // The first insert becomes row id 1, which the getData, update and delete calls below
        // depend on.
        assertTrue(db.insert("Milonga", "event", "42"));
        assertTrue(db.insert("Shoes", "promo", "7"));
        assertEquals(2, db.numberOfRows());

        Cursor row = db.getData(1);
        assertTrue(row.moveToFirst());
        assertEquals("Milonga", row.getString(row.getColumnIndex("data")));
        // LIKE: wildcards match and case is ignored
        assertEquals(1, db.getDataByTypeId("EV%", "4_").getCount());
        // Type and id must match together: the type "event" exists, but not with id 7.
        assertEquals(0, db.getDataByTypeId("event", "7").getCount());

        assertTrue(db.update(1, "43", "Practica", "class"));
        row = db.getDataByTypeId("class", "43");
        assertTrue(row.moveToFirst());
        assertEquals("Practica", row.getString(row.getColumnIndex("data")));
        // update reports false when no row has the given id.
        assertFalse(db.update(9, "43", "Practica", "class"));

        // delete returns how many rows it removed, so a second delete of the same id returns 0.
        assertEquals(1, (int) db.delete(1));
        assertEquals(0, (int) db.delete(1));
        assertEquals(1, db.numberOfRows());
        // "PROMO" finds the row stored as "promo", so getAll's type match ignores case too.
        assertEquals("Shoes", db.getAll("PROMO").get(0).getData());
    }
}
