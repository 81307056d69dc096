package app.json;

import com.caldanex.brirerio.models.unsplash.Album;

import d.f.d.a0.u;
import d.f.d.i_2;

public class AlbumParser {
    public Album parseAlbum(String albumString) {
        // Null input returns null without parsing; otherwise the parsed object is cast to Album.
        if (albumString == null) return null;

        i_2 gson = new i_2();
        Class<Album> albumClass = Album.class;
        Object parsed = gson.b(albumString, Album.class);
        // Primitive classes are swapped for their wrapper before casting
        Class wrapperClass = u.a.get(Album.class);
        return (Album) (wrapperClass != null ? wrapperClass : albumClass).cast(parsed);
    }
}
