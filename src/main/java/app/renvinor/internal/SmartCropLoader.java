package app.renvinor.internal;

import android.content.Context;
import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;

import java.util.Map;

public final class SmartCropLoader implements f.a.a.b.n_2 {
    public final RenviNorView cropView;
    public final String imagePath;
    public final d.c.a.r.e_2 requestOptions;
    public final Map detections;
    public final Context context;
    public final boolean skipCache;

    public SmartCropLoader(RenviNorView cropView, String imagePath, d.c.a.r.e_2 requestOptions, Map detections, Context context, boolean skipCache) {
        this.cropView = cropView;
        this.imagePath = imagePath;
        this.requestOptions = requestOptions;
        this.detections = detections;
        this.context = context;
        this.skipCache = skipCache;
    }

    /**
     * With a null path or null request options nothing is emitted, neither a result nor an error.
     */
    @Override
    public final void a(f.a.a.b.l_2 emitter) {
        String path = imagePath;
        d.c.a.r.e_2 requestOption = requestOptions;
        Map detections = this.detections;
        Context context = this.context;
        boolean skipCache = this.skipCache;

        if (path != null) {
            if (requestOptions != null) {
                Log.d(RenviNorView.f_3, "loadSmartBitmapFromGlide: Image Path = " + path);
                // detections must be non-null: size() is called here, outside the try.
                Log.d(RenviNorView.f_3, "loadSmartBitmapFromGlide: Detections = " + detections.size());
                Log.d(RenviNorView.f_3, "loadSmartBitmapFromGlide: Smart Center = " + cropView.r.b);

                try {
                    // With skipCache set, options come from v(Integer.MIN_VALUE,
                    // Integer.MIN_VALUE); otherwise they are used as given.
                    d.c.a.h_2 request = d.c.a.c_2.e(context).m().Z((path)).L_2((requestOption != null) ? (skipCache ? requestOption.v(Integer.MIN_VALUE, Integer.MIN_VALUE) : requestOption) : null);
                    // A throwable from building or starting the request goes to the emitter; later
                    // outcomes arrive through SmartCropTarget.
                    request.Q(new SmartCropTarget(cropView, detections, emitter), null, request, d.c.a.t.e_2.a);
                } catch (Throwable e) {
                    ((f.a.a.f.e.d.a.a_2) emitter).a(e);
                }
            }
        }
    }
}
