package app.json;

import com.caldanex.brirerio.database.models.ObjectsFound;

import java.lang.reflect.Type;

import d.f.d.b0.a;
import d.f.d.i_2;

public class ObjectsFoundJson {
    /**
     * Null maps to null in both directions, and each call creates a new gson instance.
     */
    public String toJson(ObjectsFound objectsFound) {
        if (objectsFound == null) {
            return (null);
        }
        i_2 gson = new i_2();
        Type type = new a<ObjectsFound>() {
        }.b;
        return gson.g(objectsFound, type);
    }

    public ObjectsFound fromJson(String objectsFoundString) {
        if (objectsFoundString == null) {
            return (null);
        }
        i_2 gson = new i_2();
        Type type = new a<ObjectsFound>() {
        }.b;
        return (ObjectsFound) gson.b(objectsFoundString, type);
    }
}
