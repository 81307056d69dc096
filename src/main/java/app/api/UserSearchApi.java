package app.api;

import java.util.concurrent.TimeUnit;

import m.e0;

import p.d_2;
import p.g0.f_2;
import p.g0.s;
import p.g0.t;

public interface UserSearchApi {

    /**
     * Built once, because interface fields are static, and shared by both calls.
     */
    e0 client = createClient();

    /**
     * The username becomes the last path segment, so abc gives user/abc.
     */
    @f_2("user/{username}")
    d_2<String> fetchUser(@s("username") String username);

    /** Searches with the given filters. */
    @f_2("search")
    d_2<String> search(@t("q") String query,
                       @t("page") int page,
                       @t("categories") String categories,
                       @t("purity") String purity,
                       @t("sorting") String sorting,
                       @t("order") String order
    );

    static e0 createClient() {

        e0.a builder = new e0().b();
        builder.b(1, TimeUnit.MINUTES);
        builder.c(30, TimeUnit.SECONDS);

        return new e0(builder);
    }
}
