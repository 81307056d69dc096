/*
 * An RxJava consumer that casts the emitted value to String and passes it to b on the crop view's
 * C field.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.functions.Consumer;

import com.steelkiwi.renvinor.RenviNorView;

import java.io.IOException;

public final class SavePathHandler implements Consumer {
    public final RenviNorView cropView;

    public SavePathHandler(RenviNorView cropView) {
        this.cropView = cropView;
    }

    @Override
    public final void accept(Object obj) throws IOException {
        cropView.C.b(((String) obj));
    }
}
