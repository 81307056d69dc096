/*
 * Declares Retrofit endpoints against the Unsplash API for photos, collections, topics and search,
 * each authenticated by a client_id query value, plus a shared client with one-minute connect and
 * read timeouts. Paged endpoints take page and per_page, and most return a Call for the caller to
 * execute, while fetchTopics returns an RxJava Observable.
 */
package app.api;

import com.caldanex.brirerio.models.unsplash.Album;
import com.caldanex.brirerio.models.unsplash.CollectionsResponse;
import com.caldanex.brirerio.models.unsplash.Topic;
import com.caldanex.brirerio.models.unsplash.UnsplashResponse;
import com.caldanex.brirerio.models.unsplash.Wallpaper;
import com.caldanex.brirerio.models.unsplash.WallpaperComplete;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UnsplashApi {

    OkHttpClient client = createClient();

    @GET("collections/")
    Call<List<Album>> fetchAlbums(@Query("per_page") int per_page,
                                 @Query("page") int page,
                                 @Query("client_id") String client_id
    );

    @GET("photos/")
    Call<List<Wallpaper>> fetchPhotos(@Query("order_by") String order_by,
                                     @Query("per_page") int per_page,
                                     @Query("page") int page,
                                     @Query("client_id") String client_id
    );

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment in the base URL, unlike the relative paths around it.
     */
    @GET("/photos/{id}/")
    Call<WallpaperComplete> fetchPhoto(@Path("id") String id, @Query("client_id") String client_id);

    /**
     * Collection search wraps its results in CollectionsResponse, while the plain collections
     * listing above returns a bare list.
     */
    @GET("search/collections/")
    Call<CollectionsResponse> searchCollections(@Query("query") String query,
                                               @Query("per_page") int per_page,
                                               @Query("page") int page,
                                               @Query("client_id") String client_id
    );

    @GET("collections/{id}/photos/")
    Call<List<Wallpaper>> fetchCollectionPhotos(@Path("id") String id,
                                               @Query("per_page") int per_page,
                                               @Query("page") int page,
                                               @Query("client_id") String client_id
    );

    /**
     * content_filter, orientation and order_by are passed through as strings; Retrofit leaves a
     * null one out of the query.
     */
    @GET("search/photos/")
    Call<UnsplashResponse> searchPhotos(@Query("page") int page,
                                       @Query("query") String query,
                                       @Query("per_page") int perPage,
                                       @Query("order_by") String orderBy,
                                       @Query("content_filter") String content_filter,
                                       @Query("orientation") String orientation,
                                       @Query("client_id") String client_id
    );

    @GET("topics")
    Observable<List<Topic>> fetchTopics(@Query("page") int page,
                                         @Query("per_page") int per_page,
                                         @Query("client_id") String cliend_id
    );

    /**
     * Unlike the paged endpoints, random photos take a count and a featured flag instead of page
     * and per_page; the boolean is sent as "true" or "false".
     */
    @GET("photos/random")
    Call<List<Wallpaper>> fetchRandomPhotos(
            @Query("orientation") String orientation,
            @Query("featured") boolean featured,
            @Query("count") int count,
            @Query("client_id") String clientId
    );


    /**
     * The path segment accepts either a topic id or its slug, and Retrofit URL-encodes it before
     * substitution.
     */
    @GET("topics/{id_or_slug}/photos")
    Call<List<Wallpaper>> fetchTopicPhotos(@Path("id_or_slug") String id,
                                          @Query("page") int page,
                                          @Query("per_page") int perPage,
                                          @Query("order_by") String orderBy,
                                          @Query("client_id") String client_id
    );

    static OkHttpClient createClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(1, TimeUnit.MINUTES);

        builder.addInterceptor(new ServerRedirectInterceptor());
        return builder.build();
    }


}
