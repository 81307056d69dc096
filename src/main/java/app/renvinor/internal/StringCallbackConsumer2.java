/*
 * A consumer that, when it receives a Disposable, hands the stored name to cropView.B.c.
 */
package app.renvinor.internal;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.disposables.Disposable;

import com.steelkiwi.renvinor.RenviNorView;

public final class StringCallbackConsumer2 implements Consumer {
    public final RenviNorView cropView;
    public final String name;

    @Override
    public void accept(Object obj) {
        f(obj);
    }

    public final void f(Object obj) {
        RenviNorView cropView = this.cropView;
        String name = this.name;
        // Any input that is not a Disposable throws ClassCastException, so cropView.B.c is not
        // reached.
        Disposable disposable = (Disposable) obj;
        cropView.B.c(name);
    }

    public StringCallbackConsumer2(RenviNorView cropView, String name) {
        this.cropView = cropView;
        this.name = name;
    }
}
