/*
 * Declares Retrofit endpoints on one path, public/api5, that pick the operation through the fixed
 * req query value and all return MobileResponse. The @Query arguments are appended after the fixed
 * ones, and the category variant differs from the plain image fetch only by its category value.
 */
package app.api;

import com.caldanex.brirerio.models.mobile.MobileResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MobileApi {

    /**
     * Interface fields are implicitly public static final, so createClient runs once, when the
     * interface is first initialized, and every user shares this client.
     */
    OkHttpClient client = createClient();

    /** Gets the list of categories. */
    @GET("public/api5?req=categories_list")
    Call<MobileResponse> fetchCategories();

    /** Fetches images with the given params. */
    @GET("public/api5?req=images")
    Call<MobileResponse> fetchImages(@Query("records") int recordsPerPage,
                                    @Query("order_by") String filteringCriteria,
                                    @Query("page") int page
    );

    /** Fetches images of a category with the given params. */
    @GET("public/api5?req=images")
    Call<MobileResponse> fetchImagesByCategory(@Query("records") int recordsPerPage,
                                              @Query("category") String category,
                                              @Query("order_by") String filteringCriteria,
                                              @Query("page") int page
    );

    static OkHttpClient createClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(30, TimeUnit.SECONDS);

        builder.addInterceptor(new ServerRedirectInterceptor());
        return builder.build();
    }


}
