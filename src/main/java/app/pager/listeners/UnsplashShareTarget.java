/*
 * Glide target that shares the current wallpaper: once the bitmap arrives it is saved to the cache
 * through ImageSaver and sent with ACTION_SEND through a chooser titled "Share". The progress
 * dialog is dismissed on success, failure and clearing, so it closes whatever the outcome.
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

public class UnsplashShareTarget extends CustomTarget<Bitmap> {
    public final UnsplashPagerActivity activity;

    public UnsplashShareTarget(UnsplashPagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        ProgressDialogHelper.dismiss(activity.progressDialog);
        ImageSaver imageSaver = new ImageSaver(activity.getApplicationContext());
        final Uri imageUri = imageSaver.saveBitmapToCache(bitmap);

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        activity.startActivity(Intent.createChooser(intent, "Share"));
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
