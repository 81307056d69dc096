package app.model;

import android.graphics.BitmapFactory;

import d.c.a.n.j_2;
import d.c.a.n.k_2;
import d.c.a.n.o.w;
import d.c.a.n.q.b_2;

import i.q.b.e_2;

import java.io.File;

public final class BitmapBoundsDecoder implements k_2<File, BitmapFactory.Options> {

    @Override
    public w<BitmapFactory.Options> a(File file, int width, int height, j_2 options) {
        e_2.e(file, "file");
        e_2.e(options, "options");
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // Bounds-only decode: no pixel memory is allocated and decodeFile returns null. The size
        // is left in outWidth and outHeight.
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
        return new b_2<>(bitmapOptions);
    }

    @Override
    public boolean b(File file, j_2 options) {
        e_2.e(file, "file");
        e_2.e(options, "options");
        // Every file is accepted, whatever its contents.
        return true;
    }
}
