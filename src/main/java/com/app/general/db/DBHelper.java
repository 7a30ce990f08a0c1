/*
 * Keeps rows of text in one SQLite table, gen, where each row has an integer id, a data value, a
 * type and a type_id. onCreate builds that table and onUpgrade drops and rebuilds it. Each other
 * method gets a database handle from the helper and runs one insert, query, count, update or
 * delete against gen. Methods that return a Cursor leave it open, while getAll reads its cursor
 * into a list and closes it.
 */
package com.app.general.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DBHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "GENERAL.db";
    public static final String gen_TABLE_NAME = "gen";
    public static final String gen_COLUMN_ID = "id";
    public static final String gen_COLUMN_NAME = "data";
    public static final String gen_COLUMN_TYPE = "type";
    public static final String gen_COLUMN_TYPE_ID = "type_id";

    @Inject
    public DBHelper(Context context) {
        // Schema version 1; raising it runs onUpgrade, which discards every stored row.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "create table gen " +
                        "(id integer primary key, data text,type text,type_id text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS gen");
        onCreate(db);
    }

    public boolean insert(String data, String type, String type_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(gen_COLUMN_NAME, data);
        contentValues.put(gen_COLUMN_TYPE, type);
        contentValues.put(gen_COLUMN_TYPE_ID, type_id);

        long n = db.insert(gen_TABLE_NAME, null, contentValues);
        db.close();
        // SQLiteDatabase.insert returns -1 on failure, so true means a row was added.
        return (n != -1);
    }

    public Cursor getData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The returned cursor is not closed here; the caller must close it.
        Cursor res = db.rawQuery("select * from gen where id=" + id, null);
        return res;
    }

    public Cursor getDataByTypeId(String type, String type_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // LIKE makes % and _ in either argument act as wildcards, and SQLite compares ASCII
        // letters case-insensitively. String.valueOf turns a null argument into the text "null".
        String query= "select * from gen where type like ? and type_id like ?;";
        Cursor res = db.rawQuery(query, new String[]{String.valueOf(type), String.valueOf(type_id)});
        return res;
    }
    public int numberOfRows() {
        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, which is narrowed to int here.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, gen_TABLE_NAME);
        return numRows;
    }

    public boolean update(Integer id, String typeId, String data, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type_id", typeId);
        contentValues.put("data", data);
        contentValues.put("type", type);
        // All three columns are overwritten. A null id fails on unboxing before any query runs,
        // and the result is true only if at least one row matched.
        return db.update("gen", contentValues, "id = ? ", new String[]{Integer.toString(id)}) > 0;
    }

    public Integer delete(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of deleted rows, which is 0 when no row has that id.
        return db.delete("gen",
                "id = ? ",
                new String[]{Integer.toString(id)});
    }

    public ArrayList<CustomDBData> getAll(String type) {
        ArrayList<CustomDBData> array_list = new ArrayList<CustomDBData>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select * from gen where type like ?", new String[]{String.valueOf(type)});
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        res.moveToFirst();
        while (res.isAfterLast() == false) {

            CustomDBData customDBData=new CustomDBData();
            customDBData.setId(res.getInt(res.getColumnIndex(DBHelper.gen_COLUMN_ID)));
            customDBData.setData(res.getString(res.getColumnIndex(DBHelper.gen_COLUMN_NAME)));
            // Only id, data and type are copied; type_id is never read into CustomDBData.
            customDBData.setType(res.getString(res.getColumnIndex(DBHelper.gen_COLUMN_TYPE)));
            array_list.add(customDBData);
            res.moveToNext();
        }
        res.close();
        return array_list;
    }

}
