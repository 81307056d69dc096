/*
 * Receives a Glide image load and, on success, saves the bitmap to the cache and offers it to
 * other apps for editing. Every callback, including a cleared or failed load, closes the
 * activity's progress dialog, so the dialog cannot stay on screen whatever the outcome. The
 * activity's progress dialog is the only state it touches besides starting the chooser.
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
 * Edit target that dismisses the progress dialog in every callback. When a bitmap arrives, it
 * caches the bitmap and opens an ACTION_EDIT chooser.
 */
public class FavouritesEditTarget extends CustomTarget {
    public final FavouritesPagerActivity activity;

    public FavouritesEditTarget(FavouritesPagerActivity activity) {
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

    /**
     * Shared by the clear and failure callbacks; the drawable argument is ignored and only the
     * dialog is dismissed.
     */
    public void h(Drawable placeholder) {
        ProgressDialogHelper.dismiss(activity.progressDialog);
    }

    @Override
    public void onResourceReady(Object o, Transition transition) {
        // The raw CustomTarget hands over an Object; the cast holds only for a request built with
        // asBitmap().
        Bitmap resource = (Bitmap) o;
        ProgressDialogHelper.dismiss(activity.progressDialog);
        // ImageSaver receives the activity here, while FavouritesShareTarget passes the
        // application context.
        Uri bitmapUri = new ImageSaver(activity).saveBitmapToCache(resource);
        Intent shareIntent;
        shareIntent = new Intent(Intent.ACTION_EDIT);
        shareIntent.setDataAndType(bitmapUri, "image/*");
        // setFlags replaces all flags with the read grant, letting the chosen editor open the
        // cached content URI.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(shareIntent, null);
        activity.startActivity(chooser);
    }
}
