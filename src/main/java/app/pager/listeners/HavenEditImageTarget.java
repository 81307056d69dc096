/*
 * Receives a Glide bitmap load for the wallhaven pager and sends the image to an external editor.
 * On success it closes the progress dialog, writes the bitmap to the cache through ImageSaver, and
 * opens an edit chooser for that URI. When the load is cleared or fails, it only closes the
 * dialog.
 */
package app.pager.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import app.brirerio.image.ImageSaver;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.brirerio.dialog.ProgressDialogHelper;

public class HavenEditImageTarget extends CustomTarget {
    public final HavenPagerActivity activity;

    public HavenEditImageTarget(HavenPagerActivity activity) {
        this.activity = activity;
    }

    // Bitmap loaded: cache it and open it in an image editor
    @Override
    public void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        ProgressDialogHelper.dismiss(this.activity.progressDialog);
        // The editor is given the cache URI, not the bitmap itself.
        Uri saveBitmapToCache = new ImageSaver(this.activity).saveBitmapToCache(bitmap);
        Intent intent = new Intent("android.intent.action.EDIT");
        intent.setDataAndType(saveBitmapToCache, "image/*");
        // A flag value of 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen editor
        // read the cached image.
        intent.setFlags(1);
        // A null title gives the chooser no custom heading.
        this.activity.startActivity(Intent.createChooser(intent, null));
    }

    // Load cleared: hide the progress dialog
    @Override
    public void onLoadCleared(Drawable drawable) {
        h(drawable);
    }

    // Load failed: hide the progress dialog
    @Override
    public void onLoadFailed(Drawable drawable) {
        h(drawable);
    }

    /**
     * Shared by the cleared and failed callbacks; the drawable argument is ignored.
     */
    public void h(Drawable drawable) {
        ProgressDialogHelper.dismiss(this.activity.progressDialog);
    }
}
