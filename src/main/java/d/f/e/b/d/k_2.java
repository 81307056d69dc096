/*
 * Abstract value type with two lists, a boolean, a nullable Boolean and an l_2. The static factory
 * f builds a c_2 from the given l_2, the same wp.h list for both list slots, false and null.
 */
package d.f.e.b.d;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import d.f.a.b.i.o.pp;
import d.f.a.b.i.o.tp;
import d.f.a.b.i.o.wp;

import java.util.List;

public abstract class k_2 {
    @RecentlyNonNull
    public abstract List<g_2> a();

    @RecentlyNonNull
    public abstract List<h_2> b();

    public abstract boolean e();

    @RecentlyNullable
    public abstract Boolean d();

    @RecentlyNonNull
    public static k_2 f(@RecentlyNonNull l_2 options) {
        // The value read from tp.g is discarded; only wp.h is passed on.
        pp<Object> ignored = tp.g;
        tp list = wp.h;
        return new c_2(options, list, list, false, null);
    }

    @RecentlyNonNull
    public abstract l_2 c();
}
