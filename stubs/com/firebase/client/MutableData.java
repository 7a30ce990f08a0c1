// Stand-in for the Firebase Realtime Database client (the server can't be had here): the data a
// transaction reads and replaces.
package com.firebase.client;

public class MutableData {

    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        return Firebase.MAPPER.convertValue(value, type);
    }

    public void setValue(Object value) {
        this.value = Firebase.tree(value);
    }
}
