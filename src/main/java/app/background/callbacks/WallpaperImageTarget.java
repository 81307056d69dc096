package app.background.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.caldanex.brirerio.background.workers.NetworkProcessingWorker;

import java.io.File;

/**
 * Receives the loaded bitmap and writes it to file. It then compresses it and hands the file to
 * ImageCompressCallback.
 */
public class WallpaperImageTarget extends d.c.a.r.i.c_2 {
    public final File file;
    public final int width;
    public final int height;
    public final f.a.a.b.l_2 emitter;
    public final NetworkProcessingWorker worker;

    public WallpaperImageTarget(NetworkProcessingWorker worker, File file, int width, int height, f.a.a.b.l_2 emitter) {
        this.worker = worker;
        this.file = file;
        this.width = width;
        this.height = height;
        this.emitter = emitter;
    }

    @Override
    public void d(Drawable errorDrawable) {
        ((f.a.a.f.e.d.a.a_2) this.emitter).a(new Throwable("Failed to load image from storage"));
    }

    @Override
    public void h(Drawable drawable) {
        int position = NetworkProcessingWorker.DEFAULT_POSITION;
        Log.d("NetworkProcessingWorker", "onLoadCleared: ");
    }

    @Override
    public void c(Object obj, d.c.a.r.j.d_2 transition) {
        Bitmap resource = (Bitmap) obj;
        Context context = this.worker.context;
        i.q.b.e_2.f(context, "context");
        i.q.b.e_2.f(resource, "srcBitmap");
        k.a.a.b_2 cask = new k.a.a.b_2(context, null, resource, null, null);
        cask.b = 80;
        cask.a(this.file.getAbsolutePath());
        k.a.a.e.a.a compressor = new k.a.a.e.a.a();
        cask.b(compressor);
        // The longer side goes to m and the shorter to l, whatever the orientation. For example,
        // width 1080 and height 1920 give m=1920 and l=1080.
        compressor.m = Math.max(this.width, this.height);
        compressor.l = Math.min(this.width, this.height);
        compressor.n = 1;
        compressor.b();
        compressor.a_4 = new ImageCompressCallback(this);
    }
}
