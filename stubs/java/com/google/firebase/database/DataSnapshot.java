// Stand-in for Firebase Realtime Database's snapshot (com.google.firebase.database), not served
// here: the value stored at a path, null where none is.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
