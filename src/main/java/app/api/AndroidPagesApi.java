/*
 * Declares one Retrofit endpoint that returns a numbered page under android/page/ as a raw string,
 * plus a shared OkHttp client with one-minute connect and read timeouts.
 */
package app.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AndroidPagesApi {

    OkHttpClient client = createClient();

    @GET("android/page/{page}/")
    Call<String> fetchPage(@Path("page") int page);

    static OkHttpClient createClient() {

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(1, TimeUnit.MINUTES);

        builder.addInterceptor(new ServerRedirectInterceptor());
        return builder.build();
    }


}
