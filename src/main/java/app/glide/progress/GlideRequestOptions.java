/*
 * Final subclass of e_2 whose overrides cast superclass results to GlideRequestOptions, so chained
 * option calls keep this type. Most forward to the same-named superclass method. p sets the
 * inherited y flag directly, F goes through G with true, and clone delegates to super.f_4 instead
 * of super.clone. applyRequestOptions is a typed entry point to super.a.
 */
package app.glide.progress;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.n.h_2;
import d.c.a.n.i_2;
import d.c.a.n.m_2;
import d.c.a.n.o.k_2;
import d.c.a.r.a;
import d.c.a.r.e_2;

/**
 * Request options whose option methods return this type.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class GlideRequestOptions extends e_2 implements Cloneable {

    /**
     * Default constructor.
     */
    public GlideRequestOptions() {
        super();
    }

    @Override
    public a a(a other) {
        return (GlideRequestOptions) super.a(other);
    }

    public GlideRequestOptions applyRequestOptions(a<?> options) {
        // Same call as a(other) but declared with the concrete return type, so callers need no
        // cast; it accepts an a of any type argument.
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public a d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    public a v(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.v(overrideWidth, overrideHeight);
    }

    @Override
    public a s() {
        return (GlideRequestOptions) super.s();
    }

    @Override
    public a x(Drawable value) {
        return (GlideRequestOptions) super.x(value);
    }

    @Override
    public a w(int value) {
        return (GlideRequestOptions) super.w(value);
    }

    @Override
    public a J(boolean value) {
        return (GlideRequestOptions) super.J(value);
    }

    @Override
    public a e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    public a l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public a p() {
        // Skips super.p entirely: only the inherited y field is set to true, and this same object
        // is returned.
        y = true;
        return this;
    }

    @Override
    public a q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public a F(m_2 transformation) {
        // Routes through G with true as its second argument rather than through super.F.
        return (GlideRequestOptions) G(transformation, true);
    }

    @Override
    public a g(Class resourceClass) {
        return (GlideRequestOptions) super.g(resourceClass);
    }

    @Override
    public a h(k_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.h(diskCacheStrategy);
    }

    @Override
    public a y(Priority value) {
        return (GlideRequestOptions) super.y(value);
    }

    @Override
    public a i() {
        return (GlideRequestOptions) super.i();
    }

    @SuppressWarnings("CheckResult")
    @Override
    public a A(i_2 option, Object value) {
        return (GlideRequestOptions) super.A(option, value);
    }

    @Override
    public a D(float sizeMultiplier) {
        return (GlideRequestOptions) super.D(sizeMultiplier);
    }

    @Override
    public a C(h_2 key) {
        return (GlideRequestOptions) super.C(key);
    }

    @Override
    public a n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public a m(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.m(downsampleStrategy);
    }

    @Override
    public a b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public a r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    public a E(boolean value) {
        return (GlideRequestOptions) super.E(value);
    }

    @Override
    public a f_4() {
        return (GlideRequestOptions) super.f_4();
    }

    @Override
    public Object clone() {
        // Uses super.f_4 instead of super.clone, so both clone and f_4 reach the same superclass
        // copy; the cast result is then widened to Object.
        return (GlideRequestOptions) super.f_4();
    }

}
