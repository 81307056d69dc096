/*
 * Starts a Glide bitmap load when subscribed to. A SmartCropTarget completes the Single once Glide
 * delivers the bitmap, and the detection map travels with it. The fields are fixed at construction
 * and read once per subscription. A null path or null options end the Single before Glide is
 * called.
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

import java.util.Map;

public final class SmartCropLoader implements SingleOnSubscribe {
    public final RenviNorView cropView;
    public final String imagePath;
    public final RequestOptions requestOptions;
    public final Map detections;
    public final Context context;
    public final boolean skipCache;

    public SmartCropLoader(RenviNorView cropView, String imagePath, RequestOptions requestOptions, Map detections, Context context, boolean skipCache) {
        this.cropView = cropView;
        this.imagePath = imagePath;
        this.requestOptions = requestOptions;
        this.detections = detections;
        this.context = context;
        this.skipCache = skipCache;
    }

    /**
     * With a null path or null request options the emitter receives an error.
     */
    @Override
    public final void subscribe(SingleEmitter emitter) {
        String path = imagePath;
        RequestOptions requestOption = requestOptions;
        Map detections = this.detections;
        Context context = this.context;
        boolean skipCache = this.skipCache;

        if (path != null) {
            if (requestOptions != null) {
                Log.d(RenviNorView.f_3, "loadSmartBitmapFromGlide: Image Path = " + path);
                // detections and cropView.r must be non-null here. These logging lines sit outside
                // the try, so a null there is not caught by the handler below.
                Log.d(RenviNorView.f_3, "loadSmartBitmapFromGlide: Detections = " + detections.size());
                Log.d(RenviNorView.f_3, "loadSmartBitmapFromGlide: Smart Center = " + cropView.r.center);

                try {
                    // With skipCache set, both override sizes are Integer.MIN_VALUE, which is
                    // Glide's Target.SIZE_ORIGINAL, so the image loads at its full source size.
                    // Without skipCache the options apply as given.
                    RequestBuilder request = Glide.with(context).asBitmap().load((path)).apply((requestOption != null) ? (skipCache ? requestOption.override(Integer.MIN_VALUE, Integer.MIN_VALUE) : requestOption) : null);
                    // into only starts the load. The emitter is signalled later, from the target's
                    // callbacks, not from this method.
                    request.into(new SmartCropTarget(cropView, detections, emitter));
                } catch (Throwable e) {
                    // Failures while building or starting the request reach the emitter here
                    // instead of escaping subscribe.
                    emitter.onError(e);
                }
            } else {
                // tryOnError drops the error, instead of passing it to RxJava's global handler,
                // when the subscriber has already disposed.
                emitter.tryOnError(new NullPointerException("requestOptions is null"));
            }
        } else {
            emitter.tryOnError(new NullPointerException("imagePath is null"));
        }
    }
}
