/*
 * Bridges a Glide load into an RxJava Single. On success it passes the view and bitmap to
 * RenviNorView.a, then completes the emitter with the bitmap. On failure it formats
 * R.string.glide_load_failed with RenviNorView.b(cropView) and sends an error. A cleared load only
 * logs, so the emitter gets no signal from it.
 */
package app.renvinor.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldanex.brirerio.R;
import com.steelkiwi.renvinor.RenviNorView;

import io.reactivex.rxjava3.core.SingleEmitter;

import java.util.Locale;

/**
 * Load callbacks of a plain load: the bitmap is kept as the view's source and emitted.
 */
public class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final RenviNorView cropView;
    public final SingleEmitter<Bitmap> emitter;

    public BitmapLoadTarget(RenviNorView cropView, SingleEmitter<Bitmap> emitter) {
        this.cropView = cropView;
        this.emitter = emitter;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        RenviNorView.a(cropView, bitmap);
        emitter.onSuccess(bitmap);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Locale.ENGLISH fixes how the message is formatted, whatever the device locale.
        String format = String.format(Locale.ENGLISH, cropView.getContext().getString(R.string.glide_load_failed), RenviNorView.b(cropView));
        emitter.onError(new Throwable(format));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        Log.d(RenviNorView.f_3, "onLoadCleared: ");
    }
}
