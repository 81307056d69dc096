/*
 * Observes Glide image requests made by RandomColorAdapter: failures are logged under that
 * adapter's tag and reported to Firebase Crashlytics, and successful loads pass straight through.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideLoadListener implements RequestListener {
	public GlideLoadListener(RandomColorAdapter adapter) {}

 	@Override
	 public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
		 Log.d(RandomColorAdapter.TAG, "onLoadFailed: ", e);
		 com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
		 // Returning false lets Glide go on with its normal failure handling, such as showing an
		 // error drawable if one was set on the request.
		 return false;
	 }

	 @Override
	 public boolean onResourceReady(@NonNull Object resource, @NonNull Object model, Target target,
			                    @NonNull DataSource dataSource, boolean isFirstResource) {
		 Drawable task = (Drawable) resource;

		 // False leaves it to Glide to place the loaded drawable into the target.
		 return false;

	 }
 }
