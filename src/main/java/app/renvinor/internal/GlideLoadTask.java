package app.renvinor.internal;

import android.content.Context;
import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;

import java.util.Objects;

/**
 * Builds a bitmap request for imagePath and delivers the result to the emitter through
 * BitmapLoadTarget.
 */
public final class GlideLoadTask implements f.a.a.b.n_2 {
    public final RenviNorView cropView;
    public final String imagePath;
    public final d.c.a.r.e_2 requestOptions;
    public final Context context;
    public final boolean skipCache;

    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        RenviNorView cropView = this.cropView;
        String path = this.imagePath;
        d.c.a.r.a requestOptions = this.requestOptions;
        Context context = this.context;
        boolean skipCache = this.skipCache;
        Objects.requireNonNull(cropView);
        // A null path or null options returns without calling the emitter, so it gets neither a
        // value nor an error.
        if (path == null || requestOptions == null) return;
        Log.d(RenviNorView.f_3, "loadBitmapFromGlide: Image Path = " + path);

        try {
            d.c.a.h_2 builder = d.c.a.c_2.e(context).m().Z(path).L_2(
                    skipCache ? requestOptions.v(Integer.MIN_VALUE, Integer.MIN_VALUE) : requestOptions
            );
            d.c.a.h_2 imageSizeRequest = builder;
            imageSizeRequest.Q(new BitmapLoadTarget(cropView, emitter), null, imageSizeRequest, d.c.a.t.e_2.a);
        } catch (Throwable th) {
            ((f.a.a.f.e.d.a.a_2) emitter).a(th);
        }
    }

    public GlideLoadTask(RenviNorView cropView, String imagePath, d.c.a.r.e_2 requestOptions, Context context, boolean skipCache) {
        this.cropView = cropView;
        this.imagePath = imagePath;
        this.requestOptions = requestOptions;
        this.context = context;
        this.skipCache = skipCache;
    }
}
