/*
 * A Glide request listener: it logs each failed load under StaggeredThumbAdapter's tag and records
 * the exception with Firebase Crashlytics.
 */
package app.adapters;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {
    public ImageLoadListener(StaggeredThumbAdapter staggeredThumbAdapter){

    }
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.d(StaggeredThumbAdapter.TAG, "onLoadFailed: ", e);
        //Report the failed load
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        // Returning false lets Glide go on and show its error or placeholder drawable on the
        // target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the loaded drawable on the target itself.
        return false;
    }
}
