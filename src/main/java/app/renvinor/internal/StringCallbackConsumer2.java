package app.renvinor.internal;

import com.steelkiwi.renvinor.RenviNorView;

/**
 * Same as StringCallbackConsumer: the disposable is ignored and the stored name goes to B.c.
 */
public final class StringCallbackConsumer2 implements f.a.a.e.c_2 {
    public final RenviNorView cropView;
    public final String name;

    @Override
    public final void f(Object obj) {
        RenviNorView cropView = this.cropView;
        String name = this.name;
        f.a.a.c.b_2 disposable = (f.a.a.c.b_2) obj;
        cropView.B.c(name);
    }

    public StringCallbackConsumer2(RenviNorView cropView, String name) {
        this.cropView = cropView;
        this.name = name;
    }
}
