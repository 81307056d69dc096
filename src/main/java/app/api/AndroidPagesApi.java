package app.api;

import java.util.concurrent.TimeUnit;

import m.e0;

import p.d_2;
import p.g0.f_2;
import p.g0.s;

public interface AndroidPagesApi {

    e0 client = createClient();

    @f_2("android/page/{page}/")
    d_2<String> fetchPage(@s("page") int page);

    static e0 createClient() {

        e0.a builder = new e0().b();
        builder.b(1, TimeUnit.MINUTES);
        // Both values are 1 minute here, unlike the 30 seconds used in most clients.
        builder.c(1, TimeUnit.MINUTES);

        return new e0(builder);
    }


}
