package app.renvinor.internal;

import com.steelkiwi.renvinor.RenviNorView;

/**
 * The disposable it receives is ignored; only the stored name is passed to B.c.
 */
public final class StringCallbackConsumer implements f.a.a.e.c_2 {
    public final RenviNorView cropView;
    public final String name;

    @Override
    public final void f(Object obj) {
        RenviNorView cropView = this.cropView;
        String name = this.name;
        f.a.a.c.b_2 disposable = (f.a.a.c.b_2) obj;
        cropView.B.c(name);
    }

    public StringCallbackConsumer(RenviNorView cropView, String name) {
        this.cropView = cropView;
        this.name = name;
    }
}
