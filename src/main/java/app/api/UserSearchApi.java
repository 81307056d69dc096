/*
 * Declares two Retrofit endpoints that return raw response strings, one for a user page by name
 * and one for a filtered search, with a shared OkHttp client.
 */
package app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserSearchApi {

    OkHttpClient client = createClient();

    /**
     * Retrofit encodes the username, so characters such as a slash or a space are escaped rather
     * than adding path segments.
     */
    @GET("user/{username}")
    Call<String> fetchUser(@Path("username") String username);

    /** Searches with the given filters. */
    @GET("search")
    Call<String> search(@Query("q") String query,
                       @Query("page") int page,
                       @Query("categories") String categories,
                       @Query("purity") String purity,
                       @Query("sorting") String sorting,
                       @Query("order") String order
    );

    static OkHttpClient createClient() {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(new ServerRedirectInterceptor());
        return builder.build();
    }
}
