package app.model;

import android.graphics.BitmapFactory;

import d.c.a.n.j_2;
import d.c.a.n.o.w;
import d.c.a.n.q.b_2;
import d.h.a.k0.g_2;

import i.q.b.e_2;

public final class BitmapSizeTranscoder implements d.c.a.n.q.i.e_2<BitmapFactory.Options, g_2> {

    @Override
    public w<g_2> a(w<BitmapFactory.Options> resource,
                    j_2 options) {
        e_2.e(resource, "resource");
        e_2.e(options, "options");

        // Expects options from a bounds-only decode such as BitmapBoundsDecoder. After a failed
        // decode both sizes are -1.
        BitmapFactory.Options bitmapOptions = resource.get();
        // Do the size transcoding here
        g_2 size = new g_2(
                bitmapOptions.outWidth, bitmapOptions.outHeight);
        return new b_2<>(size);
    }
}
