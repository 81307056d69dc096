// Stand-in for me.shouheng.compress (Shouheng88's Compressor library), which no registry here
// serves: the members this app calls, compressing a bitmap into a file in the target folder.
package me.shouheng.compress;

import android.content.Context;
import android.graphics.Bitmap;

import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.AbstractStrategy;

public final class Compress {
    public final Context context;
    public final Bitmap srcBitmap;
    public int quality = 75;
    public Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    public String targetDir;
    public CompressListener listener;

    private Compress(Context context, Bitmap srcBitmap) {
        this.context = context;
        this.srcBitmap = srcBitmap;
    }

    public static Compress with(Context context, Bitmap bitmap) {
        return new Compress(context, bitmap);
    }

    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Compress setFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /** Folder the result is written to (made if missing); by default the app's cache folder. */
    public Compress setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Compress setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public <T extends AbstractStrategy> T strategy(T strategy) {
        strategy.setCompress(this);
        return strategy;
    }
}
