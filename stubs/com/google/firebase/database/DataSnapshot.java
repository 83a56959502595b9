// Stand-in for Firebase Realtime Database (not served): the JSON data at one path of the local file.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The children in document order; JSON nulls count as absent, as in the database. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) value).entrySet()) {
                addChild(children, entry.getValue());
            }
        } else if (value instanceof JsonArray) {
            for (JsonElement element : (JsonArray) value) {
                addChild(children, element);
            }
        }
        return children;
    }

    private static void addChild(List<DataSnapshot> children, JsonElement element) {
        if (element != null && !element.isJsonNull()) {
            children.add(new DataSnapshot(element));
        }
    }

    /** Maps the data onto the class's fields with Gson; null when there is no data here. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return GSON.fromJson(value, valueType);
    }
}
