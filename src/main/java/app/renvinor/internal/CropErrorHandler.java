/*
 * An RxJava consumer that casts each received object to Throwable and passes it to a on the crop
 * view's C field. Any other object type fails the cast.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.functions.Consumer;

import com.steelkiwi.renvinor.RenviNorView;

public final class CropErrorHandler implements Consumer {
    public final RenviNorView cropView;

    public CropErrorHandler(RenviNorView cropView) {
        this.cropView = cropView;
    }

    @Override
    public void accept(Object throwable) {
        f(throwable);
    }

    public final void f(Object throwable) {
        cropView.C.a(((Throwable) throwable));
    }
}
