/*
 * Mutable holder of an id and two strings, each with a getter and setter and no checks on what is
 * stored.
 */
package com.app.general.db;

/**
 * One row of the gen table, as DBHelper.getAll fills it.
 */
public class CustomDBData {
    /**
     * Reads 0 until setId runs.
     */
    private int id;
    private String data;
    private String type;

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
