/*
 * Receives the cropped bitmap from a Glide load and records the result on the SmartActivity's
 * wallpaper. On success it stores the path, bitmap size and custom crop style; on failure it
 * stores an error message. Either way it queues a repository updateAsync and posts a delayed
 * runnable to the main looper.
 */
package app.listeners.auto;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.SmartActivity;
import com.steelkiwi.renvinor.util.CropStyle;

/**
 * Custom Target to handle cropped bitmap result
 */
public final class CroppedBitmapTarget extends CustomTarget<Bitmap> {
    public final SmartActivity activity;
    public final String localPath;

    public CroppedBitmapTarget(SmartActivity activity, String localPath) {
        super();
        this.activity = activity;
        this.localPath = localPath;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Each setter checks the wallpaper for null separately; width and height come from the
        // delivered bitmap, not the original image.
        if (activity.wallpaper != null) activity.wallpaper.setLocalPath(localPath);
        if (activity.wallpaper != null) activity.wallpaper.setWidth(bitmap.getWidth());
        if (activity.wallpaper != null) activity.wallpaper.setHeight(bitmap.getHeight());
        if (activity.wallpaper != null)
            activity.wallpaper.setCropStyle(CropStyle.CUSTOM_CROP);
        if (activity.repository != null)
            activity.repository.updateAsync(activity.wallpaper);

        // Binding the Handler to the main looper makes the cleanup run on the UI thread whatever
        // thread calls this; it starts 100 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new SmartActivityCleanupRunnable(activity), 100);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        d(errorDrawable);
    }

    public void d(Drawable errorDrawable) {
        Log.d(SmartActivity.TAG, "onLoadFailed: ");
        // The Throwable only carries the localized error text and is never thrown.
        Throwable throwable = new Throwable(activity.getString(R.string.error_processing_cropped_wallpaper));
        if (activity.wallpaper != null)
            activity.wallpaper.setError(throwable.getLocalizedMessage());

        if (activity.repository != null)
            activity.repository.updateAsync(activity.wallpaper);
        // The failure path ends through SmartActivityCloseRunnable after 300 ms, longer than the
        // 100 ms used on success.
        new Handler(Looper.getMainLooper()).postDelayed(new SmartActivityCloseRunnable(activity), 300);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Clearing only logs; the target keeps no bitmap reference, so there is nothing to
        // release.
        h(placeholder);
    }

    public void h(Drawable placeholder) {
        Log.d(SmartActivity.TAG, "onLoadCleared: ");
    }
}
