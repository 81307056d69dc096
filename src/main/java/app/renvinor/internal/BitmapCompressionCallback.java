package app.renvinor.internal;

import android.graphics.Bitmap;
import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;

import java.io.File;

/**
 * Both bitmaps are recycled on success and on failure before the callback runs, so neither may be
 * used afterwards.
 */
public class BitmapCompressionCallback implements k.a.a.c_2.a {
    public final Bitmap sourceBitmap;
    public final Bitmap resultBitmap;
    public final f.a.a.b.l_2 callback;

    public BitmapCompressionCallback(RenviNorView cropView, Bitmap sourceBitmap, Bitmap resultBitmap, f.a.a.b.l_2 callback) {
        this.sourceBitmap = sourceBitmap;
        this.resultBitmap = resultBitmap;
        this.callback = callback;
    }

    @Override
    public void a() {
        Log.d(RenviNorView.f_3, "onStart: proceeding with compressing image!");
    }

    @Override
    public void f(Object file) {
        String path = ((File) file).getAbsolutePath();
        // The isRecycled checks prevent recycling twice when both fields hold one bitmap.
        if (!sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (!resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        System.gc();
        ((f.a.a.f.e.d.a.a_2) callback).b((path));
    }

    @Override
    public void g(Throwable throwable) {
        if (!sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (!resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        System.gc();
        ((f.a.a.f.e.d.a.a_2) callback).a(throwable);
    }

}
