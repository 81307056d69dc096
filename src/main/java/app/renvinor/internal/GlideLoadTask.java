/*
 * A Single source that loads the image at a path as a Bitmap through Glide, applying the given
 * request options. Delivering the bitmap is left to BitmapLoadTarget, which receives the view and
 * the emitter. Exceptions thrown while the request is built or started fail the Single.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.steelkiwi.renvinor.RenviNorView;

import java.util.Objects;

public final class GlideLoadTask implements SingleOnSubscribe {
    public final RenviNorView cropView;
    public final String imagePath;
    public final RequestOptions requestOptions;
    public final Context context;
    public final boolean skipCache;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RenviNorView cropView = this.cropView;
        String path = this.imagePath;
        RequestOptions requestOptions = this.requestOptions;
        Context context = this.context;
        boolean skipCache = this.skipCache;
        Objects.requireNonNull(cropView);
        // A null path or null options is reported to the emitter as an error.
        if (path == null || requestOptions == null) {
            // tryOnError is used so that an error arriving after disposal is not routed to
            // RxJavaPlugins.
            emitter.tryOnError(new IllegalArgumentException("Image path or request options are null"));
            return;
        }
        Log.d(RenviNorView.f_3, "loadBitmapFromGlide: Image Path = " + path);

        try {
            // When skipCache is set, both sides are overridden with Integer.MIN_VALUE, Glide's
            // SIZE_ORIGINAL, so the image loads at its full size.
            RequestBuilder builder = Glide.with(context).asBitmap().load(path).apply(
                    skipCache ? requestOptions.override(Integer.MIN_VALUE, Integer.MIN_VALUE) : requestOptions
            );
            RequestBuilder imageSizeRequest = builder;
            imageSizeRequest.into(new BitmapLoadTarget(cropView, emitter));
        } catch (Throwable th) {
            emitter.onError(th);
        }
    }

    public GlideLoadTask(RenviNorView cropView, String imagePath, RequestOptions requestOptions, Context context, boolean skipCache) {
        this.cropView = cropView;
        this.imagePath = imagePath;
        this.requestOptions = requestOptions;
        this.context = context;
        this.skipCache = skipCache;
    }
}
