package core.remote;

import app.api.AndroidPagesApi;
import app.api.CatalogApi;
import app.api.MobileApi;
import app.api.ScriptsApi;
import app.api.UnsplashApi;
import app.api.UserSearchApi;
import app.api.WallApi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services of the app, each on its interface's own client. JSON services read
 * through Gson, the scraped Wallhaven pages as plain strings.
 */
public final class ApiProvider {
    public static final String UNSPLASH_URL = "https://api.unsplash.com/";
    public static final String WALLHAVEN_API_URL = "https://wallhaven.cc/api/v1/";
    public static final String WALLHAVEN_URL = "https://wallhaven.cc/";

    /** Built once by FonRepository with the catalog address. */
    public static CatalogApi catalogApi;

    /** Built once by RemoteWallpaperViewModel with the papers address. */
    public static AndroidPagesApi pagesApi;

    /** Hands Retrofit's callbacks to the main thread, as Retrofit does itself on a device. */
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    public static <T> T create(String baseUrl, OkHttpClient client, Converter.Factory converter, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /** Null without an address. */
    public static MobileApi mobileApi(String baseUrl) {
        return baseUrl == null ? null : create(baseUrl, MobileApi.client, GsonConverterFactory.create(), MobileApi.class);
    }

    /** Null without an address. */
    public static ScriptsApi scriptsApi(String baseUrl) {
        return baseUrl == null ? null : create(baseUrl, ScriptsApi.client, GsonConverterFactory.create(), ScriptsApi.class);
    }

    public static UnsplashApi unsplashApi() {
        return create(UNSPLASH_URL, UnsplashApi.client, GsonConverterFactory.create(), UnsplashApi.class);
    }

    public static WallApi wallApi() {
        return create(WALLHAVEN_API_URL, WallApi.client, GsonConverterFactory.create(), WallApi.class);
    }

    public static UserSearchApi havenScraper() {
        return create(WALLHAVEN_URL, UserSearchApi.client, ScalarsConverterFactory.create(), UserSearchApi.class);
    }
}
