package app.background.callbacks;

import android.net.Uri;
import android.util.Log;

import com.caldanex.brirerio.background.workers.LocalProcessingWorker;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Takes the compressed file, starts ImageProcessingTask on it and routes every failure to the
 * owner's callback.
 */
public class LocalImageCompressionListener implements k.a.a.c_2.a {

    public final LocalImageTarget owner;

    public LocalImageCompressionListener(LocalImageTarget owner) {
        this.owner = owner;
    }

    @Override
    public void f(Object value) {
        File reduced = (File) value;
        String compressedPath = reduced.getAbsolutePath();

        // System.gc() is only a request to the VM.
        System.gc();
        try {
            Log.d("LocalProcessingWorker", "observable: compressedPath = " + compressedPath);
            // An IOException from opening the compressed file's Uri goes to the callback through
            // a(), the same route compression errors take in g().
            d.f.e.b.a.a image = d.f.e.b.a.a.b(owner.worker.f_3, Uri.fromFile(reduced));
            LocalProcessingWorker worker = owner.worker;
            f.a.a.b.l_2 emitter = owner.callback;
            Objects.requireNonNull(worker);
            ImageProcessingTask task = new ImageProcessingTask(image, c.t.a.A(), c.t.a.K());
            task.start();
            task.addListener(new ImageProcessingListener(worker, image, compressedPath, emitter));
        } catch (IOException e) {
            ((f.a.a.f.e.d.a.a_2) owner.callback).a(e);
        }
    }

    @Override
    public void g(Throwable t) {
        ((f.a.a.f.e.d.a.a_2) owner.callback).a(t);
    }

    @Override
    public void a() {
        Log.d("LocalProcessingWorker", "onStart: proceeding with compressing image!");
    }

}
