/*
 * Declares the Retrofit endpoints for the wallpaper service: account settings, search, collection
 * listings and a collection's wallpapers. One shared OkHttp client is built when the interface is
 * first initialised. Search and collection-content methods take a query map, so the caller
 * supplies every query parameter. Settings and the caller's own collections pass the key as an
 * "apikey" query instead.
 */
package app.api;

import com.caldanex.brirerio.models.wallhaven.ResponseCollectionsList;
import com.caldanex.brirerio.models.wallhaven.ResponseHavenList;
import com.caldanex.brirerio.models.wallhaven.UserSettingsResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WallApi {
    /**
     * Interface fields are implicitly static and final, so this client is created once and shared
     * by every user of the interface.
     */
    OkHttpClient client = createClient();

    static OkHttpClient createClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        // Request URLs carry the API key, so nothing is logged
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        httpClient.addInterceptor(logging);
        // A connection may take up to a minute, while each read waits at most 30 seconds.
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so this one sees each request
        // after the logging interceptor.
        httpClient.addInterceptor(new ServerRedirectInterceptor());
        return httpClient.build();
    }


    @GET("settings")
    Observable<UserSettingsResponse> getSettings(@Query("apikey") String API_KEY);

    /**
     * Returns a Call so the caller can execute it directly or enqueue it, unlike the Observable
     * form below.
     */
    @GET("search")
    Call<ResponseHavenList> searchCall(@QueryMap Map<String,Object> search);

    @GET("search")
    Observable<ResponseHavenList> search(@QueryMap Map<String,Object> search);


    //get  user folders
    @GET("collections/{username}/{collectionId}")
    Observable<ResponseHavenList> getCollectionWallpapers(@Path("username") String userName, @Path("collectionId") int collectionId, @QueryMap Map<String,Object> search);

    /**
     * Lists the collections of the account the key belongs to.
     */
    @GET("collections")
    Call<ResponseCollectionsList> getCollectionsCall(@Query("apikey") String API_KEY);

    /**
     * Lists another user's collections by name, with no key sent.
     */
    @GET("collections/{username}")
    Call<ResponseCollectionsList> getUserCollections(@Path("username") String userName);

}
