/*
 * An Rx function that maps each bitmap to a Single running RotateTask, so a bitmap stream can be
 * flat-mapped into the transform step.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import com.steelkiwi.renvinor.RenviNorView;

import java.util.Objects;

public final class TransformChainFunction implements Function {
    public final RenviNorView cropView;

    @Override
    public Object apply(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        RenviNorView cropView = this.cropView;
        Bitmap bitmap = (Bitmap) obj;
        String tag = RenviNorView.f_3;
        Objects.requireNonNull(cropView);
        // The Single is lazy, and RotateTask runs once for each subscription.
        return Single.create(new RotateTask(cropView, bitmap));
    }

    public TransformChainFunction(RenviNorView cropView) {
        this.cropView = cropView;
    }
}
