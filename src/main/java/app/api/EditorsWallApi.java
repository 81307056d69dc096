package app.api;

import com.caldanex.brirerio.models.editors.EditorsWall;

import java.util.List;
import java.util.concurrent.TimeUnit;

import m.e0;

import p.d_2;
import p.g0.f_2;
import p.g0.s;

public interface EditorsWallApi {

    /**
     * Interface fields are implicitly static and final, so one client is built and shared by all
     * uses.
     */
    e0 client = createClient();

    @f_2("wallpaper/category/{page}/{category}/YOUR_API_KEY/YOUR_APP_ID/")
    d_2<List<EditorsWall>> fetchCategory(@s("page") Integer page, @s("category") Integer category);

    @f_2("wallpaper/random/{page}/YOUR_API_KEY/YOUR_APP_ID/")
    d_2<List<EditorsWall>> fetchRandom(@s("page") Integer page);

    static e0 createClient() {
        e0.a builder = new e0.a();
        // Same values as CatalogApi, UserSearchApi, MobileApi and ScriptsApi.
        builder.b(1, TimeUnit.MINUTES);
        builder.c(30, TimeUnit.SECONDS);

        return new e0(builder);
    }
}
