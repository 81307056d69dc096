/*
 * Connects a compression listener to an RxJava single emitter. When compression ends, with success
 * or with an error, both bitmaps are recycled if they are not already recycled and a garbage
 * collection is requested. The emitter then gets the output file's absolute path or the throwable.
 * onStart only logs.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;
import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;

import java.io.File;

import me.shouheng.compress.listener.CompressListener;

public class BitmapCompressionCallback implements CompressListener {
    public final Bitmap sourceBitmap;
    public final Bitmap resultBitmap;
    public final SingleEmitter callback;

    /**
     * cropView is taken but never stored; the instance keeps only the two bitmaps and the emitter.
     */
    public BitmapCompressionCallback(RenviNorView cropView, Bitmap sourceBitmap, Bitmap resultBitmap, SingleEmitter callback) {
        this.sourceBitmap = sourceBitmap;
        this.resultBitmap = resultBitmap;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        a();
    }

    public void a() {
        Log.d(RenviNorView.f_3, "onStart: proceeding with compressing image!");
    }

    @Override
    public void onSuccess(File file) {
        String path = file.getAbsolutePath();
        // Both bitmaps are recycled before the emitter fires, so a subscriber gets only the path
        // and must not use either bitmap afterwards. The isRecycled checks also cover the case
        // where the same bitmap is passed for both.
        if (!sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (!resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        System.gc();
        callback.onSuccess((path));
    }

    @Override
    public void onError(Throwable throwable) {
        g(throwable);
    }

    /**
     * Runs the same cleanup as onSuccess, so the bitmaps are released whether or not compression
     * worked.
     */
    public void g(Throwable throwable) {
        if (!sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        if (!resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        System.gc();
        callback.onError(throwable);
    }

}
