// Stand-in for Firebase Realtime Database (not served): the "server" is a JSON file named by the system
// property firebase.database.file.
package com.google.firebase.database;

public class FirebaseDatabase {

    /** System property naming the JSON file that plays the database server. */
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static FirebaseDatabase instance;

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
}
