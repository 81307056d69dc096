/*
 * Declares two paged Retrofit endpoints that return lists of EditorsWall, one by numeric category
 * and one random, along with a shared OkHttp client.
 */
package app.api;

import com.caldanex.brirerio.models.editors.EditorsWall;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EditorsWallApi {

    OkHttpClient client = createClient();

    @GET("wallpaper/category/{page}/{category}/YOUR_API_KEY/YOUR_APP_ID/")
    Call<List<EditorsWall>> fetchCategory(@Path("page") Integer page, @Path("category") Integer category);

    @GET("wallpaper/random/{page}/YOUR_API_KEY/YOUR_APP_ID/")
    Call<List<EditorsWall>> fetchRandom(@Path("page") Integer page);

    static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(new ServerRedirectInterceptor());
        return builder.build();
    }
}
