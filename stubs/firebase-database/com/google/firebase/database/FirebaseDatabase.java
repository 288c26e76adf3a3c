// Stand-in for Firebase Realtime Database (not served here): a small working replacement of the
// server, one in-memory tree per process. Values are strings, numbers, booleans and maps; beans
// are turned into maps of their bean properties with jackson-databind. Listeners are called later
// on the main looper, never inside the call that registered them or wrote.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final Map<String, Object> root = new TreeMap<>();
    private final List<DatabaseReference.Registration> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public void setPersistenceEnabled(boolean enabled) {
        // The in-memory tree already lives for the whole process.
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, split(path));
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node == root && root.isEmpty() ? null : node;
    }

    /** Applies every change, then tells each listener whose data changed, once. */
    synchronized void write(Map<List<String>, Object> changes) {
        for (Map.Entry<List<String>, Object> change : changes.entrySet()) {
            put(change.getKey(), toPlain(change.getValue()));
        }
        for (DatabaseReference.Registration registration : new ArrayList<>(listeners)) {
            for (List<String> path : changes.keySet()) {
                if (registration.related(path)) {
                    deliver(registration);
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object plain) {
        Map<String, Object> node = root;
        List<Map<String, Object>> parents = new ArrayList<>();
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object child = node.get(path.get(i));
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(path.get(i), child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (plain == null) {
            node.remove(last);
            // Empty parents vanish, as nodes without values do on the server.
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        } else {
            node.put(last, plain);
        }
    }

    synchronized void listen(DatabaseReference.Registration registration) {
        if (!registration.once) {
            listeners.add(registration);
        }
        deliver(registration);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (Iterator<DatabaseReference.Registration> it = listeners.iterator(); it.hasNext(); ) {
            if (it.next().listensAt(path, listener)) {
                it.remove();
            }
        }
    }

    private synchronized boolean active(DatabaseReference.Registration registration) {
        return registration.once || listeners.contains(registration);
    }

    private void deliver(final DatabaseReference.Registration registration) {
        main.post(new Runnable() {
            @Override
            public void run() {
                // A removed listener hears nothing more, not even what was on its way.
                if (active(registration)) {
                    registration.listener.onDataChange(registration.snapshot());
                }
            }
        });
    }

    /** Turns a value into what the tree keeps: String, Long, Double, Boolean or a sorted map. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Date) {
            // Kept as milliseconds, as a date inside a bean is.
            return ((Date) value).getTime();
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            return (value instanceof Double || value instanceof Float)
                    && number.doubleValue() != Math.rint(number.doubleValue())
                    ? (Object) number.doubleValue() : (Object) number.longValue();
        }
        Map<String, Object> source = value instanceof Map
                ? (Map<String, Object>) value : MAPPER.convertValue(value, Map.class);
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object child = toPlain(entry.getValue());
            if (child != null) {
                map.put(String.valueOf(entry.getKey()), child);
            }
        }
        return map.isEmpty() ? null : map;
    }
}
