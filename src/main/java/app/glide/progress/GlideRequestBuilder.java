/*
 * Subclass of h_2 that overrides a set of inherited methods and casts each result to
 * GlideRequestBuilder, so chained calls keep this subclass type. Most overrides forward to the
 * same-named superclass method and only cast. A few take other paths: the Drawable and Bitmap
 * overloads add an options step, the Uri, Object and String overloads call a0 instead of their
 * superclass versions, and p, F and a avoid their same-named superclass methods. Each cast throws
 * ClassCastException if the superclass call returns an object of another class.
 */
package app.glide.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import d.c.a.h_2;
import d.c.a.j_2;
import d.c.a.n.i_2;
import d.c.a.n.m_2;
import d.c.a.n.o.k_2;
import d.c.a.r.a;
import d.c.a.r.d_2;
import d.c.a.r.e_2;

@SuppressWarnings({"unused", "deprecation"})
public class GlideRequestBuilder<TranscodeType> extends h_2 implements Cloneable {

    /**
     * @param glide          The glide instance this request will use.
     * @param requestManager The RequestManager that this builder will use to keep track of the
     *                       request.
     * @param transcodeClass The type of resource this request will ultimately attempt to decode
     *                       and transcode.
     * @param context        The context associated with this request builder (used to load options and
     *                       themes).
     */
    public GlideRequestBuilder(d.c.a.c_2 glide, d.c.a.i_2 requestManager, Class transcodeClass, Context context) {
        // Only forwards the four arguments; this builder declares no fields of its own, and the y
        // flag it sets later is inherited.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Narrowing the superclass clone keeps callers on the subclass type; the cast succeeds
        // only if the superclass clone produces an object of this runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    public h_2 V(@Nullable Drawable bitmap) {
        // Passes the Drawable to a0, then chains L_2 with options built by e_2.K(k_2.b) and casts
        // the result; U does the same for a Bitmap, while W, Y and Z stop after a0.
        return (GlideRequestBuilder<TranscodeType>) a0(bitmap).L_2(e_2.K(k_2.b));
    }


    @NonNull
    @Override
    public h_2 U(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) a0(bitmap).L_2(e_2.K(k_2.b));
    }

    // K and T each forward a d_2 listener to the superclass method of the same name and only
    // narrow the returned type.
    @NonNull
    @Override
    public h_2 K(d_2 requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.K(requestListener);
    }

    @NonNull
    @Override
    public h_2 T(d_2 requestListener) {
        return (GlideRequestBuilder<TranscodeType>) super.T(requestListener);
    }

    @NonNull
    @Override
    public h_2 c0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(sizeMultiplier);
    }

    @NonNull
    @Override
    public h_2 d0(@Nullable h_2 thumbRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(thumbRequest);
    }

    @NonNull
    @Override
    public h_2 L_2(@NonNull a requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.L_2(requestOptions);
    }

    @NonNull
    @Override
    public h_2 e0(@NonNull j_2 transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(transitionOptions);
    }

    @NonNull
    @Override
    public h_2 W(@Nullable Uri resourceUri) {
        // Calls a0 directly instead of super.W, so anything the superclass W does beyond that call
        // does not happen here; Y and Z follow the same pattern for Object and String models.
        return (GlideRequestBuilder<TranscodeType>) a0(resourceUri);
    }

    @NonNull
    @Override
    public h_2 Y(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) a0(model);
    }

    @NonNull
    @Override
    public h_2 Z(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) a0(string);
    }

    @NonNull
    @Override
    public h_2 X(@Nullable Integer resourceId) {
        // Unlike the other model overloads, the Integer one goes through super.X rather than
        // straight to a0.
        return (GlideRequestBuilder<TranscodeType>) super.X(resourceId);
    }

    @NonNull
    @Override
    public a f_4() {
        // Returns clone() rather than super.f_4(), so the copy comes from the cast clone above and
        // keeps this subclass type.
        return clone();
    }


    @NonNull
    @Override
    public a a(@NonNull a requestOptions) {
        // Forwards to super.L_2 rather than super.a, so calling a or L_2 on this builder reaches
        // the same superclass method with the same argument.
        return (GlideRequestBuilder<TranscodeType>) super.L_2(requestOptions);
    }

    @NonNull
    @Override
    public a d() {
        return (GlideRequestBuilder<TranscodeType>) super.d();
    }

    @NonNull
    @Override
    public a r() {
        return (GlideRequestBuilder<TranscodeType>) super.r();
    }

    @NonNull
    @Override
    public a s() {
        return (GlideRequestBuilder<TranscodeType>) super.s();
    }

    @NonNull
    @Override
    public a p() {
        // Does not call super.p; it only sets the inherited field y to true and returns this, so
        // no other superclass effect of p takes place.
        y = true;
        return this;
    }

    @NonNull
    @Override
    public a E(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.E(isCacheable);
    }

    @NonNull
    @Override
    public a q() {
        return (GlideRequestBuilder<TranscodeType>) super.q();
    }

    @NonNull
    @Override
    public a J(boolean b) {
        return (GlideRequestBuilder<TranscodeType>) super.J(b);
    }

    @NonNull
    @Override
    public a l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @NonNull
    @Override
    public a i() {
        return (GlideRequestBuilder<TranscodeType>) super.i();
    }

    @NonNull
    @Override
    public a g(@NonNull Class resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.g(resourceClass);
    }

    @NonNull
    @Override
    public a F(@NonNull m_2 transformation) {
        // Calls G with true as its second argument instead of super.F; the result is cast like the
        // other overrides.
        return (GlideRequestBuilder<TranscodeType>) G(transformation, true);
    }

    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    public a A(@NonNull i_2 option, @NonNull Object argument) {
        return (GlideRequestBuilder<TranscodeType>) super.A(option, argument);
    }

    @NonNull
    @Override
    public a D(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The FloatRange annotation is only checked by lint tooling, and this override does no
        // range check of its own before forwarding.
        return (GlideRequestBuilder<TranscodeType>) super.D(sizeMultiplier);
    }

    @NonNull
    @Override
    public a C(@NonNull d.c.a.n.h_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.C(key);
    }

    @NonNull
    @Override
    public a m(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.m(strategy);
    }

    @NonNull
    @Override
    public a x(@Nullable Drawable errorPlaceholder) {
        return (GlideRequestBuilder<TranscodeType>) super.x(errorPlaceholder);
    }

    @NonNull
    @Override
    public a w(@DrawableRes int errorId) {
        return (GlideRequestBuilder<TranscodeType>) super.w(errorId);
    }

    @NonNull
    @Override
    public a v(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.v(overrideWidth, overrideHeight);
    }

    @NonNull
    @Override
    public a y(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.y(priority);
    }

    @NonNull
    @Override
    public a h(@NonNull k_2 diskCacheStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(diskCacheStrategy);
    }
}
