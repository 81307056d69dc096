package app.api;

import com.caldanex.brirerio.models.top.HomeWalls;

import java.util.concurrent.TimeUnit;

import m.e0;

import okhttp3.logging.HttpLoggingInterceptor;

import p.d_2;
import p.g0.f_2;
import p.g0.t;

public interface ScriptsApi {

    /**
     * One shared client, built when the interface initializes.
     */
    e0 client = createClient();

    /** Fetches wallpapers with the given params. */
    @f_2("scripts/api.php")
    d_2<HomeWalls> fetchHomeWalls(@t("limit") int limit,
                                  @t("action") String action,
                                  @t("page") int page,
                                  @t("type") String type,
                                  @t("category") int category
    );

    static e0 createClient() {

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level.BODY logs the headers and full body of every request and response, buffering each
        // body. Large HomeWalls replies therefore cost memory and log space.
        loggingInterceptor.d(HttpLoggingInterceptor.Level.BODY);

        e0.a builder = new e0.a();
        builder.a(loggingInterceptor);
        builder.b(1,TimeUnit.MINUTES);
        builder.c(30,TimeUnit.SECONDS);

        return new e0(builder);

    }

}
