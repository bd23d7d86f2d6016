// Stand-in for the realtime database service's DatabaseReference: a path into one tree kept in
// memory in this process. Values are stored as nested maps, lists, strings, numbers and booleans
// (objects go through Gson); listeners are called at once on the calling thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static Object tree;
    private static final List<Map.Entry<String, ChildEventListener>> childListeners = new ArrayList<>();
    /** The query that a listener attached through a Query hears; other listeners hear every child. */
    private static final Map<ChildEventListener, Query> queries = new HashMap<>();
    private static long lastPushTime;
    private static int pushCount;

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference("");
    }

    public DatabaseReference getRef() {
        return this;
    }

    public DatabaseReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(path.isEmpty() ? child : path + "/" + child);
    }

    /** A child with a new key; keys sort in the order they were made. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            pushCount = now == lastPushTime ? pushCount + 1 : 0;
            lastPushTime = now;
            return child(String.format("-%012x%06x", now, pushCount));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Replaces the value here; null removes it. Child listeners above or below hear the change. */
    public Task<Void> setValue(Object value) {
        synchronized (DatabaseReference.class) {
            Object old = tree;
            tree = with(old, segments(path), 0, plain(new Gson().toJsonTree(value)));
            for (Map.Entry<String, ChildEventListener> l : new ArrayList<>(childListeners)) {
                Query query = queries.get(l.getValue());
                Map<String, Object> before = children(at(old, l.getKey()));
                String previous = null;
                for (Map.Entry<String, Object> c : children(at(tree, l.getKey())).entrySet()) {
                    if (query != null && !query.holds(c.getValue())) {
                        continue;
                    }
                    Object was = before.get(c.getKey());
                    if (was == null || query != null && !query.holds(was)) {
                        l.getValue().onChildAdded(new DataSnapshot(c.getValue()), previous);
                    } else if (!was.equals(c.getValue())) {
                        l.getValue().onChildChanged(new DataSnapshot(c.getValue()), previous);
                    }
                    previous = c.getKey();
                }
            }
        }
        return Tasks.forResult(null);
    }

    /** Nothing to do: the tree is in this process. */
    public void keepSynced(boolean keepSynced) {
    }

    /** Hears every child there now, then each child added or changed later. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        return addChildEventListener(listener, null);
    }

    /** As above, for only the children that the query holds when it is not null. */
    ChildEventListener addChildEventListener(ChildEventListener listener, Query query) {
        synchronized (DatabaseReference.class) {
            childListeners.add(new AbstractMap.SimpleEntry<>(path, listener));
            if (query != null) {
                queries.put(listener, query);
            }
            String previous = null;
            for (Map.Entry<String, Object> c : children(at(tree, path)).entrySet()) {
                if (query == null || query.holds(c.getValue())) {
                    listener.onChildAdded(new DataSnapshot(c.getValue()), previous);
                    previous = c.getKey();
                }
            }
        }
        return listener;
    }

    /** The listener hears nothing more, wherever it was attached. */
    public void removeEventListener(ChildEventListener listener) {
        synchronized (DatabaseReference.class) {
            childListeners.removeIf(l -> l.getValue() == listener);
            queries.remove(listener);
        }
    }

    /** The children here whose child at path has the value given to equalTo; still in key order. */
    public Query orderByChild(String path) {
        return new Query(this, path, null);
    }

    /**
     * Runs the handler on the value here and stores the value that it sets, with no other write in
     * between; the handler then hears the value stored.
     */
    public void runTransaction(Transaction.Handler handler) {
        synchronized (DatabaseReference.class) {
            setValue(handler.doTransaction(new MutableData(at(tree, path))).data.value);
            handler.onComplete(null, true, new DataSnapshot(at(tree, path)));
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (DatabaseReference.class) {
            value = at(tree, path);
        }
        listener.onDataChange(new DataSnapshot(value));
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/+");
    }

    private static Object at(Object node, String path) {
        for (String segment : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    /** A copy of node with value at segments[i..]; empty maps are dropped, as the service does. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, String[] segments, int i, Object value) {
        if (i == segments.length) {
            return value;
        }
        Map<String, Object> copy = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = with(copy.get(segments[i]), segments, i + 1, value);
        if (child == null) {
            copy.remove(segments[i]);
        } else {
            copy.put(segments[i], child);
        }
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        if (node instanceof Map) {
            return (Map<String, Object>) node;
        }
        Map<String, Object> items = new LinkedHashMap<>();
        if (node instanceof List) {
            for (Object item : (List<Object>) node) {
                items.put(String.valueOf(items.size()), item);
            }
        }
        return items;
    }

    /** A Gson tree as maps, lists, strings, Long or Double numbers and booleans. */
    private static Object plain(JsonElement element) {
        if (element.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                Object value = plain(e.getValue());
                if (value != null) {
                    map.put(e.getKey(), value);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : element.getAsJsonArray()) {
                list.add(plain(e));
            }
            return list;
        }
        if (element.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (!primitive.isNumber()) {
            return primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString();
        }
        try {
            return Long.parseLong(primitive.getAsString());
        } catch (NumberFormatException e) {
            return primitive.getAsDouble();
        }
    }
}
