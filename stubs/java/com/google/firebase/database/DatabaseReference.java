// Stand-in for Firebase Realtime Database's reference (com.google.firebase.database), not served
// here: a path into the in-memory database of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public Task<Void> setValue(Object value) {
        database.values.put(path, value);
        return new Task<>(null, null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.values.get(path)));
    }
}
