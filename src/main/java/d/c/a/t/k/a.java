package d.c.a.t.k;

import android.util.Log;

import c.h.i.f_2;

public final class a {
    // Resetter that leaves released objects unchanged.
    public static final e_2<Object> a_4 = new e_2<Object>() {
        @Override
        public void a(Object object) {
        }
    };

    /**
     * Passes size to f_2 and wraps it in c_2 with the given factory and the no-op resetter a_4.
     */
    public static <T extends d_2> c.h.i.d_2<T> a(int size, b_2<T> factory) {
        f_2 pool = new f_2<>(size);
        e_2 resetter = a.a_4;
        return new c_2<>(pool, factory, resetter);
    }

    public static final class c_2<T> implements c.h.i.d_2<T> {
        public final c.h.i.d_2<T> c;
        public final b_2<T> a_4;
        public final e_2<T> b;

        // Marks the object as released, resets it and hands it back to the pool.
        @Override
        public boolean a(T object) {
            // Only d_2 objects carry the flag; other objects are reset and handed back without it.
            if (object instanceof d_2) {
                ((d.c.a.t.k.d_2.b_2) ((d_2) object).i()).a = true;
            }
            // The reset runs before c.a, so an object is already reset by the time it can be taken
            // again.
            b.a(object);
            return c.a(object);
        }

        // Takes an object from the pool or creates a new one, and marks it as in use.
        @Override
        public T b() {
            Object object = c.b();
            // Nothing to reuse, so the factory builds one; each fresh build is logged at verbose
            // level.
            if (object == null) {
                object = a_4.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + object.getClass());
                }
            }
            // Runs for both reused and freshly built objects.
            if (object instanceof d_2) {
                ((d.c.a.t.k.d_2.b_2) ((d_2) object).i()).a = false;
            }
            return (T) object;
        }

        public c_2(c.h.i.d_2<T> pool, b_2<T> factory, e_2<T> resetter) {
            c = pool;
            this.a_4 = factory;
            b = resetter;
        }
    }

    public interface d_2 {
        d.c.a.t.k.d_2 i();
    }

    public interface e_2<T> {
        void a(T object);
    }

    public interface b_2<T> {
        T a();
    }
}
