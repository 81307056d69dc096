// Stand-in for me.shouheng.compress (not served by any registry here). Unlike the library,
// launch() compresses on the calling thread and calls the listener before it returns.
package me.shouheng.compress.strategy;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import me.shouheng.compress.Compress;

public abstract class AbstractStrategy {
    public Compress compress;

    public void setCompress(Compress compress) {
        this.compress = compress;
    }

    /** The bitmap to write, scaled as the strategy decides. */
    protected abstract Bitmap transform(Bitmap source);

    public void launch() {
        if (compress.listener != null) compress.listener.onStart();
        try {
            File result = get();
            if (compress.listener != null) compress.listener.onSuccess(result);
        } catch (Throwable throwable) {
            if (compress.listener != null) compress.listener.onError(throwable);
        }
    }

    /** Compresses now and returns the written file. */
    public File get() throws Exception {
        File dir = compress.targetDir != null ? new File(compress.targetDir) : compress.context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("Cannot make folder " + dir);
        String extension = compress.format == Bitmap.CompressFormat.PNG ? "png" : compress.format == Bitmap.CompressFormat.JPEG ? "jpg" : "webp";
        File file = new File(dir, System.currentTimeMillis() + "." + extension);
        Bitmap bitmap = transform(compress.srcBitmap);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(compress.format, compress.quality, out)) throw new IllegalStateException("Failed to compress");
        }
        if (bitmap != compress.srcBitmap) bitmap.recycle();
        return file;
    }
}
