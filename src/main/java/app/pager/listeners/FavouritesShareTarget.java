/*
 * Receives a Glide bitmap load and, on success, saves the bitmap to the cache and opens a send
 * chooser with it attached. Every callback closes the activity's progress dialog, the same dialog
 * FavouritesPagerClickListener opens just before it starts the request.
 */
package app.pager.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldanex.brirerio.views.activities.pagers.FavouritesPagerActivity;

import app.brirerio.image.ImageSaver;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.brirerio.dialog.ProgressDialogHelper;

/**
 * Share target that dismisses the progress dialog in every callback. When a bitmap arrives, it
 * caches the bitmap and opens a share chooser.
 */
public class FavouritesShareTarget extends CustomTarget {
    public final FavouritesPagerActivity activity;

    public FavouritesShareTarget(FavouritesPagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        h(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        h(errorDrawable);
    }

    public void h(Drawable placeholder) {
        ProgressDialogHelper.dismiss(activity.progressDialog);
    }

    @Override
    public void onResourceReady(Object o, Transition transition) {
        Bitmap resource = (Bitmap) o;
        ProgressDialogHelper.dismiss(activity.progressDialog);
        // The image is saved through the application context, not the activity itself.
        Uri bitmapUri = new ImageSaver(activity.getApplicationContext()).saveBitmapToCache(resource);
        Intent shareIntent;
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
        // The chooser carries the fixed title "Share".
        Intent chooser = Intent.createChooser(shareIntent, "Share");
        activity.startActivity(chooser);
    }
}
