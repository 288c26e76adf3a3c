// Stand-in for Firebase Realtime Database (not served here): the value at one path as it was
// when the listener was called.
package com.google.firebase.database;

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

    public boolean exists() {
        return value != null;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        // Numbers and booleans become text here; the library throws when a non-string value is
        // read as a String.
        if (valueType == String.class && !(value instanceof Map)) {
            return valueType.cast(String.valueOf(value));
        }
        return FirebaseDatabase.MAPPER.convertValue(value, valueType);
    }
}
