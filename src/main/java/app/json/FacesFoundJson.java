package app.json;

import com.caldanex.brirerio.database.models.FacesFound;
import com.google.gson.Gson;

/**
 * Static Room converter for FacesFound, kept as one JSON text column. Null maps to null in both
 * directions.
 */
public final class FacesFoundJson {
    public static String toJson(FacesFound facesFound) {
        return facesFound == null ? null : new Gson().toJson(facesFound, FacesFound.class);
    }

    public static FacesFound fromJson(String facesFoundString) {
        return facesFoundString == null ? null : new Gson().fromJson(facesFoundString, FacesFound.class);
    }
}
