package app.renvinor.internal;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import com.steelkiwi.renvinor.RenviNorView;

public final class FlipBitmapFunction implements Function {
    public final RenviNorView cropView;

    public FlipBitmapFunction(RenviNorView cropView) {
        this.cropView = cropView;
    }


    @Override
    public Object apply(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        // Casts the input to Bitmap and hands it to a new FlipTask.
        return Single.create(new FlipTask(cropView, (Bitmap) obj));
    }
}
