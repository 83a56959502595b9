// Stand-in for Firebase Realtime Database (not served): the "server" is a JSON file named by the system
// property firebase.database.file.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    /** System property naming the JSON file that plays the database server. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

    // Each attached listener with the reference it listens to.
    final Map<ValueEventListener, DatabaseReference> listening = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }

    /**
     * Plays a change of the server's data: every attached listener is called again with the
     * file's data at its path. Returns how many listeners are attached.
     */
    public int serverChanged() {
        List<Map.Entry<ValueEventListener, DatabaseReference>> attached = new ArrayList<>(listening.entrySet());
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : attached) {
            entry.getValue().deliver(entry.getKey());
        }
        return attached.size();
    }
}
