/*
 * Parses JSON into an Album with a fresh Gson per call; null input returns null.
 */
package app.json;

import com.caldanex.brirerio.models.unsplash.Album;

import com.google.gson.Gson;

public class AlbumParser {
    public Album parseAlbum(String albumString) {
        if (albumString == null) return null;

        Gson gson = new Gson();
        return gson.fromJson(albumString, Album.class);
    }
}
