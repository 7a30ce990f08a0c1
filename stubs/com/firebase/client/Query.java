// Stand-in for the Firebase Realtime Database client (the server can't be had here): a read of the
// in-memory tree, ordered by a child's value (ties by key) or by key, filtered and limited.
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    final List<String> path;
    private String orderBy;
    private static final Object UNSET = new Object();
    private Object start, equal = UNSET;
    private int last;

    Query(List<String> path) {
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(path);
        q.orderBy = orderBy;
        q.start = start;
        q.equal = equal;
        q.last = last;
        return q;
    }

    public Query orderByChild(String child) {
        Query q = copy();
        q.orderBy = child;
        return q;
    }

    public Query startAt(double value) {
        Query q = copy();
        q.start = value;
        return q;
    }

    public Query equalTo(String value) {
        Query q = copy();
        q.equal = value;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.last = limit;
        return q;
    }

    /** The last limit children, as limitToLast. */
    public Query limit(int limit) {
        return limitToLast(limit);
    }

    /** Delivers a copy of the data as it is now, on the main thread after this returns. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot;
        synchronized (Firebase.LOCK) {
            snapshot = snapshot(Firebase.copy(Firebase.get(path)));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private DataSnapshot snapshot(Object node) {
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (!(node instanceof Map)) return new DataSnapshot(key, node);
        List<Map.Entry<?, ?>> children = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            Object v = orderValue(e);
            if ((start == null || compare(v, start) >= 0) && (equal == UNSET || compare(v, equal) == 0)) children.add(e);
        }
        children.sort((a, b) -> {
            int c = compare(orderValue(a), orderValue(b));
            return c != 0 ? c : ((String) a.getKey()).compareTo((String) b.getKey());
        });
        // A limit of zero or less means no limit in this stub, unlike the Firebase client, which
        // throws IllegalArgumentException for a limit that is not positive.
        if (last > 0 && children.size() > last) children = children.subList(children.size() - last, children.size());
        Map<String, Object> ordered = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : children) ordered.put((String) e.getKey(), e.getValue());
        return new DataSnapshot(key, ordered.isEmpty() ? null : ordered);
    }

    private Object orderValue(Map.Entry<?, ?> child) {
        if (orderBy == null) return child.getKey();
        return child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(orderBy) : null;
    }

    /** No value, then booleans, numbers (by value), strings and maps. */
    private static int compare(Object a, Object b) {
        int c = Integer.compare(rank(a), rank(b));
        if (c != 0) return c;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }
}
