/*
 * Abstract type with a boolean, a set of nested a entries that each give two ints, and a nullable
 * d.f.e.a.a. The static factory d returns a d_2 built from true, null and the set xp.j.
 */
package d.f.e.b.d;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import d.f.a.b.i.o.up;
import d.f.a.b.i.o.xp;

import java.util.Set;

public abstract class l_2 {
    public abstract boolean c();

    @RecentlyNonNull
    public abstract Set<a> a();

    @RecentlyNonNull
    public static l_2 d() {
        int ignored = up.g;
        xp set = xp.j;
        return new d_2(true, null, set);
    }

    @RecentlyNullable
    public abstract d.f.e.a.a b();

    public abstract static class a {
        public abstract int a();

        public abstract int b();
    }
}
