/*
 * RxJava consumer for a throwable. When the view's p flag is set and l.second is non-null, it
 * logs, negates p (storing false, since p was true) and calls p(). Otherwise it turns off the
 * overlay, invalidates that overlay view and passes the throwable to B.a.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.functions.Consumer;

import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;

public final class CropReloadHandler implements Consumer {
    public final RenviNorView cropView;

    public CropReloadHandler(RenviNorView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        Throwable it = ((Throwable) obj);
        if (cropView.p && cropView.l.second != null) {
            Log.d(RenviNorView.f_3, "reloadImage: ");
            cropView.p = !cropView.p;
            cropView.p();
        } else {
            cropView.h.shouldDrawOverlay = (false);
            cropView.h.invalidate();
            cropView.B.a(it);
        }
    }
}
