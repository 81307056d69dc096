/*
 * Glide target that receives a loaded bitmap and shares it: it closes the progress dialog, writes
 * the bitmap to the cache through ImageSaver to get a Uri, and opens a share chooser with that Uri
 * as an image stream. Clearing or failing the load also closes the dialog.
 */
package app.ui.fullscreen.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

import app.brirerio.image.ImageSaver;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.brirerio.dialog.ProgressDialogHelper;

public class ShareImageTarget extends CustomTarget {

    public final RandomActivity activity;

    public ShareImageTarget(RandomActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        ProgressDialogHelper.dismiss(activity.progressDialog);
        Uri uri = new ImageSaver(activity).saveBitmapToCache(bitmap);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The wildcard image type lets any app that accepts images appear in the chooser.
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(shareIntent, "Share"));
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
     * Shared by clear and failure so the dialog does not stay on screen when no bitmap arrives;
     * the drawable argument is unused.
     */
    public void h(Drawable placeholder) {
        ProgressDialogHelper.dismiss(activity.progressDialog);
    }
}
