package app.api;

import com.caldanex.brirerio.models.wallhaven.ResponseCollectionsList;
import com.caldanex.brirerio.models.wallhaven.ResponseHavenList;
import com.caldanex.brirerio.models.wallhaven.UserSettingsResponse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import m.e0;

import okhttp3.logging.HttpLoggingInterceptor;

import p.g0.s;
import p.g0.t;
import p.g0.u;

/**
 * The client is an interface constant, so it is built once when the interface loads and shared by
 * every implementation.
 */
public interface WallApi {
    e0 client = createClient();

    static e0 createClient() {
        e0.a httpClient = new e0().b();
        // Request URLs carry the API key, so nothing is logged
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.d(HttpLoggingInterceptor.Level.NONE);
        httpClient.a(logging);
        // Values are one minute here and thirty seconds on the next line; they apply to every
        // request made through this client.
        httpClient.b(1, TimeUnit.MINUTES);
        httpClient.c(30,TimeUnit.SECONDS);
        return new e0(httpClient);
    }


    @p.g0.f_2("settings")
    f.a.a.b.e_2<UserSettingsResponse> getSettings(@t("apikey") String API_KEY);

    /**
     * Same path as search below; this variant returns a different type.
     */
    @p.g0.f_2("search")
    p.d_2<ResponseHavenList> searchCall(@u Map<String,Object> search);

    @p.g0.f_2("search")
    f.a.a.b.e_2<ResponseHavenList> search(@u Map<String,Object> search);


    //get  user folders
    @p.g0.f_2("collections/{username}/{collectionId}")
    f.a.a.b.e_2<ResponseHavenList> getCollectionWallpapers(@s("username") String userName, @s("collectionId") int collectionId, @u Map<String,Object> search);

    /**
     * The key goes in a parameter named apikey, as in getSettings.
     */
    @p.g0.f_2("collections")
    p.d_2<ResponseCollectionsList> getCollectionsCall(@t("apikey") String API_KEY);

    @p.g0.f_2("collections/{username}")
    p.d_2<ResponseCollectionsList> getUserCollections(@s("username") String userName);

}
