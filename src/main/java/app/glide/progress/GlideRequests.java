/*
 * Subclass of i_2 whose overrides return builders cast to GlideRequestBuilder and pass options on
 * as GlideRequestOptions. The constructor hands its four arguments straight to i_2.
 */
package app.glide.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.c.a.i_2;
import d.c.a.o.l_2;
import d.c.a.o.q_2;

public class GlideRequests extends i_2 {
    public GlideRequests(d.c.a.c_2 glide, l_2 lifecycle, q_2 requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public <ResourceType> d.c.a.h_2<ResourceType> l(Class<ResourceType> resourceType) {
        // Builds a GlideRequestBuilder from the inherited g and h fields, this instance and the
        // requested resource type.
        return new GlideRequestBuilder<>(g, this, resourceType, h);
    }

    // Override the following methods to start GlideRequest types
    // instead of the default request builder:
    @Override
    public void w(@NonNull d.c.a.r.e_2 options) {
        // Options already of the subclass type pass through unchanged; any others are applied
        // through L to a new GlideRequestOptions, which is passed on instead.
        super.w((options instanceof GlideRequestOptions) ?
                (GlideRequestOptions) options : new GlideRequestOptions().L(options));
    }

    @Override
    @NonNull
    @CheckResult
    public d.c.a.h_2<Bitmap> m() {
        // The cast succeeds only if super.m() returns a GlideRequestBuilder; otherwise a
        // ClassCastException is thrown.
        return (GlideRequestBuilder<Bitmap>) super.m();
    }

    @Override
    @NonNull
    @CheckResult
    public d.c.a.h_2<Drawable> n() {
        return (GlideRequestBuilder<Drawable>) super.n();
    }

    @Override
    @NonNull
    @CheckResult
    public d.c.a.h_2<Drawable> p(@Nullable Bitmap bitmap) {
        // These model methods start from this class's n(), so they share its cast and then apply
        // the model through the named call.
        return (GlideRequestBuilder<Drawable>) n().U(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public d.c.a.h_2<Drawable> q(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) n().V(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public d.c.a.h_2<Drawable> r(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) n().W(uri);
    }

	@NonNull
	@Override
	@CheckResult
	public d.c.a.h_2<Drawable> s(@Nullable Integer i) {
		return (GlideRequestBuilder<Drawable>) n().X(i);
	}

	@NonNull
	@Override
	@CheckResult
	public d.c.a.h_2<Drawable> t(@Nullable String model) {
		return (GlideRequestBuilder<Drawable>) n().Z(model);
	}
}
