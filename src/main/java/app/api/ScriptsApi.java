/*
 * Declares one Retrofit endpoint on scripts/api.php that returns HomeWalls for a limit, action,
 * page, type and numeric category, with a shared client that logs traffic.
 */
package app.api;

import com.caldanex.brirerio.models.top.HomeWalls;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScriptsApi {

    OkHttpClient client = createClient();

    /** Fetches wallpapers with the given params. */
    @GET("scripts/api.php")
    Call<HomeWalls> fetchHomeWalls(@Query("limit") int limit,
                                  @Query("action") String action,
                                  @Query("page") int page,
                                  @Query("type") String type,
                                  @Query("category") int category
    );

    static OkHttpClient createClient() {

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so the BODY-level logger sees
        // each request before ServerRedirectInterceptor does and logs full headers and bodies of
        // every call.
        builder.addInterceptor(loggingInterceptor);
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(new ServerRedirectInterceptor());
        return builder.build();

    }

}
