package app.api;

import java.util.concurrent.TimeUnit;

import m.e0;

import p.d_2;
import p.g0.f_2;
import p.g0.s;

public interface CatalogApi {

    e0 client = createClient();

    /**
     * Page 2 gives catalog/<category>/index-2.html, since the page number is part of the file
     * name.
     */
    @f_2("catalog/{category}/index-{page}.html")
    d_2<String> fetchCategoryPage(@s("category") String category, @s("page") int page);

    static e0 createClient() {

        e0.a builder = new e0().b();
        builder.b(1, TimeUnit.MINUTES);
        builder.c(30, TimeUnit.SECONDS);

        return new e0(builder);
    }
}
