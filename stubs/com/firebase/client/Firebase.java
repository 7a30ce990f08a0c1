// Stand-in for the Firebase Realtime Database client (the server can't be had here): one in-memory
// tree shared by every Firebase(url) of the process, whatever the url.
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Firebase extends Query {

    static final Object LOCK = new Object();
    static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static Object sRoot;
    private static long sLastTime, sSeq;

    /** Every url names the root of the one tree. */
    public Firebase(String url) {
        super(new ArrayList<String>());
    }

    private Firebase(List<String> path) {
        super(path);
    }

    public Firebase child(String path) {
        List<String> p = new ArrayList<>(this.path);
        for (String s : path.split("/")) {
            if (!s.isEmpty()) p.add(s);
        }
        return new Firebase(p);
    }

    /** A new child whose key sorts after every key pushed before it. */
    public Firebase push() {
        String key;
        synchronized (LOCK) {
            sLastTime = Math.max(sLastTime, System.currentTimeMillis());
            key = String.format("-%012x%08x", sLastTime, ++sSeq);
        }
        return child(key);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value) {
        Object tree = tree(value);
        synchronized (LOCK) {
            sRoot = put(sRoot, 0, tree);
        }
    }

    public void removeValue() {
        setValue(null);
    }

    /** Reads and writes this node in one step, then reports on the main thread after this returns. */
    public void runTransaction(final Transaction.Handler handler) {
        final Transaction.Result result;
        final Object node;
        synchronized (LOCK) {
            result = handler.doTransaction(new MutableData(copy(get(path))));
            if (result.data != null) sRoot = put(sRoot, 0, result.data.value);
            node = copy(get(path));
        }
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(null, result.data != null, new DataSnapshot(getKey(), node)));
    }

    public void keepSynced(boolean keepSynced) {
    }

    static Object get(List<String> path) {
        Object node = sRoot;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
        return map;
    }

    /** Puts value at this.path below node, returning the new node; an empty map means no data. */
    @SuppressWarnings("unchecked")
    private Object put(Object node, int i, Object value) {
        if (i == path.size()) return value;
        if (!(node instanceof Map) && value == null) return node;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        Object child = put(map.get(path.get(i)), i + 1, value);
        if (child == null) map.remove(path.get(i));
        else map.put(path.get(i), child);
        return map.isEmpty() ? null : map;
    }

    /** Beans and maps become trees of TreeMaps with String, Boolean, Long and Double leaves. */
    static Object tree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        if (!(value instanceof Map)) value = MAPPER.convertValue(value, Map.class);
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object child = tree(e.getValue());
            if (child != null) map.put(String.valueOf(e.getKey()), child);
        }
        return map.isEmpty() ? null : map;
    }
}
