/*
 * Declares a Retrofit endpoint for paged category HTML and a shared OkHttp client with a
 * one-minute connect and thirty-second read timeout.
 */
package app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CatalogApi {

    OkHttpClient client = createClient();

    /**
     * For category "nature" and page 2 the path becomes catalog/nature/index-2.html.
     */
    @GET("catalog/{category}/index-{page}.html")
    Call<String> fetchCategoryPage(@Path("category") String category, @Path("page") int page);

    static OkHttpClient createClient() {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(new ServerRedirectInterceptor());
        return builder.build();
    }
}
