package d.f.e.b.d;

import d.f.a.c.b.a.a.s0;
import d.f.a.c.b.a.a.w0;

/**
 * Subclass of s0 that passes its argument and a fixed tag string to the parent constructor.
 */
public final class o_2 extends s0 {
    public o_2(w0 newLogContent) {
        super(newLogContent, "mlkitcommonpipeline");
    }
}
