// Stand-in for Firebase Realtime Database (not served): a path into the local JSON file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    /** The path may hold several segments separated by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> segments = new ArrayList<>(Arrays.asList(path));
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return new DatabaseReference(segments.toArray(new String[0]));
    }

    /**
     * Reads the file and delivers the data at this path on the main looper, now and again on each
     * FirebaseDatabase.serverChanged(), until the listener is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listening.put(listener, this);
        deliver(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().listening.remove(listener);
    }

    void deliver(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (FirebaseDatabase.getInstance().listening.get(listener) != this) {
                return;
            }
            JsonElement value;
            try {
                value = readAt(path);
            } catch (IOException | JsonParseException e) {
                listener.onCancelled(new DatabaseError("Could not read the database: " + e.getMessage()));
                return;
            }
            listener.onDataChange(new DataSnapshot(value));
        });
    }

    /** The element at the path, or null when there is no file, no property or no such path. */
    private static JsonElement readAt(String[] path) throws IOException {
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (file == null || !new File(file).isFile()) {
            return null;
        }
        JsonElement node;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            node = JsonParser.parseReader(reader);
        }
        for (String segment : path) {
            node = childOf(node, segment);
        }
        return node;
    }

    private static JsonElement childOf(JsonElement node, String key) {
        if (node instanceof JsonObject) {
            return ((JsonObject) node).get(key);
        }
        if (node instanceof JsonArray) {
            JsonArray array = (JsonArray) node;
            try {
                int index = Integer.parseInt(key);
                return index >= 0 && index < array.size() ? array.get(index) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
