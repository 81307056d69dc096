/*
 * Glide target that receives the current wallpaper as a bitmap, writes it to the cache through
 * ImageSaver and offers it to an image editor the user picks. The progress dialog shown before the
 * load is dismissed on success, on failure and when the load is cleared, so it does not stay on
 * screen.
 */
package app.pager.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldanex.brirerio.views.activities.pagers.UnsplashPagerActivity;

import app.brirerio.image.ImageSaver;
import app.brirerio.dialog.ProgressDialogHelper;

public class UnsplashEditTarget extends CustomTarget<Bitmap> {
    public final UnsplashPagerActivity activity;

    public UnsplashEditTarget(UnsplashPagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        ProgressDialogHelper.dismiss(activity.progressDialog);
        ImageSaver imageSaver = new ImageSaver(activity);
        final Uri imageUri = imageSaver.saveBitmapToCache(bitmap);

        final Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setDataAndType(imageUri, "image/*");
        // setFlags replaces any flags already set; the read grant lets the chosen editor open the
        // cached image's Uri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null chooser title leaves the system default title in place.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        ProgressDialogHelper.dismiss(activity.progressDialog);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ProgressDialogHelper.dismiss(activity.progressDialog);
    }
}
