/*
 * An Rx function that turns each incoming bitmap into a Single running CropTask with the stored
 * view and save settings, so a bitmap stream can be flat-mapped into the crop-and-save step. No
 * cropping starts until that Single is subscribed.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import com.steelkiwi.renvinor.RenviNorView;

import java.util.Objects;

import app.renvinor.internal.config.SaveConfig;

public final class CropTaskFunction implements Function {
    public final RenviNorView cropView;
    public final SaveConfig settings;

    @Override
    public Object apply(Object obj) {
        return f(obj);
    }

    public final Object f(Object obj) {
        RenviNorView cropView = this.cropView;
        SaveConfig settings = this.settings;
        // Input that is not a Bitmap throws ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        Objects.requireNonNull(cropView);
        return Single.create(new CropTask(cropView, bitmap, settings));
    }

    public CropTaskFunction(RenviNorView cropView, SaveConfig settings) {
        this.cropView = cropView;
        this.settings = settings;
    }
}
