// Stand-in for the Firebase Realtime Database client (the server can't be had here): a copy of a
// node of the in-memory tree, its children in the order of the query that read it.
package com.firebase.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean hasChild(String child) {
        return value instanceof Map && ((Map<?, ?>) value).containsKey(child);
    }

    public boolean hasChildren() {
        return value instanceof Map && !((Map<?, ?>) value).isEmpty();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
        }
        return children;
    }

    /** The data mapped onto type by Jackson; fields the type lacks are ignored. */
    public <T> T getValue(Class<T> type) {
        return Firebase.MAPPER.convertValue(value, type);
    }
}
