// Stand-in for Firebase Realtime Database (not served here): a path in the in-memory tree of
// FirebaseDatabase, and the ordered, limited queries that the app makes on it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;
    private final String orderBy;
    private final int limit;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this(database, path, null, Integer.MAX_VALUE);
    }

    private DatabaseReference(FirebaseDatabase database, List<String> path, String orderBy, int limit) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public void setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
    }

    /**
     * Overlapping keys such as a and a/b are applied in map order here; the library rejects an
     * update where one path is an ancestor of another.
     */
    public void updateChildren(Map<String, Object> children) {
        Map<List<String>, Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            List<String> child = new ArrayList<>(path);
            child.addAll(FirebaseDatabase.split(entry.getKey()));
            changes.put(child, entry.getValue());
        }
        database.write(changes);
    }

    /**
     * A second call replaces the ordering here; the library throws when a query is ordered twice.
     */
    public DatabaseReference orderByChild(String key) {
        return new DatabaseReference(database, path, key, limit);
    }

    /**
     * Any count, and a second limit, are accepted here; the library throws unless the limit is
     * positive and set only once.
     */
    public DatabaseReference limitToFirst(int count) {
        return new DatabaseReference(database, path, orderBy, count);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(new Registration(listener, true));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(new Registration(listener, false));
        return listener;
    }

    /** Stops the listener at this path, whatever query it was added with. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    /** Children in key order, or by the value of the orderBy child (ties by key), up to limit. */
    @SuppressWarnings("unchecked")
    private Object query(Object value) {
        if (!(value instanceof Map) || (orderBy == null && limit == Integer.MAX_VALUE)) {
            return value;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) value).entrySet());
        if (orderBy != null) {
            Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
                @Override
                public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                    int byValue = compareValues(childValue(a.getValue()), childValue(b.getValue()));
                    return byValue != 0 ? byValue : a.getKey().compareTo(b.getKey());
                }
            });
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries.subList(0, Math.min(limit, entries.size()))) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    private Object childValue(Object node) {
        return node instanceof Map ? ((Map<?, ?>) node).get(orderBy) : null;
    }

    /** Missing values first, then booleans, numbers and strings, as the server orders them. */
    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return rankA - rankB;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Boolean || a instanceof String) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2
                : value instanceof String ? 3 : 4;
    }

    class Registration {
        final ValueEventListener listener;
        final boolean once;

        Registration(ValueEventListener listener, boolean once) {
            this.listener = listener;
            this.once = once;
        }

        boolean listensAt(List<String> at, ValueEventListener other) {
            return listener == other && path.equals(at);
        }

        /** A write at, under or above this path changes what this listener sees. */
        boolean related(List<String> written) {
            int common = Math.min(written.size(), path.size());
            return written.subList(0, common).equals(path.subList(0, common));
        }

        DataSnapshot snapshot() {
            String key = path.isEmpty() ? null : path.get(path.size() - 1);
            return new DataSnapshot(key, query(database.read(path)));
        }
    }
}
