/*
 * An error consumer that either retries once through cropView.p() or, when a retry is not
 * possible, hides the overlay and passes the error to cropView.B.a.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.functions.Consumer;

import android.util.Log;

import com.steelkiwi.renvinor.RenviNorView;

public final class ReloadOnErrorConsumer implements Consumer {
    public final RenviNorView cropView;

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        RenviNorView cropView = this.cropView;
        Throwable error = (Throwable) obj;
        // Reload the image if there's an error
        if (cropView.p && cropView.l.second != null) {
            Log.d(RenviNorView.f_3, "reloadImage: ");
            // The branch runs only while the flag is true, so flipping it sets it to false, and a
            // later error takes the else branch; this allows one retry each time the flag is set.
            cropView.p = !cropView.p;
            cropView.p();
        } else {
            OverlayView overlayView = cropView.h;
            // With the flag cleared, CropOverlayView stops drawing and no longer consumes touches.
            overlayView.shouldDrawOverlay = false;
            overlayView.invalidate();
            cropView.B.a(error);
        }
    }

    public ReloadOnErrorConsumer(RenviNorView cropView) {
        this.cropView = cropView;
    }
}
