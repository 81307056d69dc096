package app.background.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.caldanex.brirerio.background.workers.LocalProcessingWorker;

import java.io.File;

/**
 * Compresses the loaded bitmap into file; a failed load is reported as an error, while a cleared
 * load is only logged.
 */
public class LocalImageTarget extends d.c.a.r.i.c_2 {

    public final LocalProcessingWorker worker;
    public final File file;
    public final int width;
    public final int height;
    public final f.a.a.b.l_2 callback;

    public LocalImageTarget(LocalProcessingWorker worker, File file, int width, int height, f.a.a.b.l_2 callback) {
        this.worker = worker;
        this.file = file;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public void c(Object resource, d.c.a.r.j.d_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        Context context = worker.f_3;
        i.q.b.e_2.f(context, "context");
        i.q.b.e_2.f(bitmap, "srcBitmap");
        // Compress the loaded bitmap into the target file, scaled to the requested size
        k.a.a.b_2 builder = new k.a.a.b_2(context, null, bitmap, null, null);
        builder.b = 80;
        builder.a(file.getAbsolutePath());

        k.a.a.e.a.a options = new k.a.a.e.a.a();
        builder.b(options);

        options.o = true;
        // The longer requested side goes to m and the shorter to l, so 1080x1920 and 1920x1080
        // both give m=1920, l=1080.
        options.m = Math.max(width, height);
        options.l = Math.min(width, height);
        options.n = 1;
        options.b();

        // The listener reaches the worker and callback through this target.
        options.a_4 = new LocalImageCompressionListener(this);
    }

    @Override
    public void h(Drawable version) {
        Log.d("LocalProcessingWorker", "onLoadCleared: ");
    }

    @Override
    public void d(Drawable version) {
        ((f.a.a.f.e.d.a.a_2) callback).a(new Throwable("Failed to load image from storage"));
    }
}
