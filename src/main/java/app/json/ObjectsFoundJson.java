/*
 * Converts ObjectsFound to and from JSON with Gson, creating a new Gson and a TypeToken for
 * ObjectsFound on each call. Both methods return null for null input rather than passing it to
 * Gson.
 */
package app.json;

import com.caldanex.brirerio.database.models.ObjectsFound;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ObjectsFoundJson {
    public String toJson(ObjectsFound objectsFound) {
        if (objectsFound == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ObjectsFound>() {
        }.getType();
        return gson.toJson(objectsFound, type);
    }

    public ObjectsFound fromJson(String objectsFoundString) {
        if (objectsFoundString == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ObjectsFound>() {
        }.getType();
        return (ObjectsFound) gson.fromJson(objectsFoundString, type);
    }
}
