package app.pager.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import app.brirerio.image.ImageSaver;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.brirerio.dialog.ProgressDialogHelper;

/**
 * Image-load callback for sharing from the universal pager. It caches the bitmap and opens a share
 * chooser for it.
 */
public class UniversalShareTarget extends CustomTarget {
    public final UniversalPagerActivity activity;

    public UniversalShareTarget(UniversalPagerActivity activity) {
        this.activity = activity;
    }

    // Bitmap loaded: cache it and offer it to the share chooser
    @Override
    public void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        // Dismissed in every callback so the progress dialog ends with the load, whatever its
        // outcome.
        ProgressDialogHelper.dismiss(this.activity.progressDialog);
        Uri saveBitmapToCache = new ImageSaver(this.activity.getApplicationContext()).saveBitmapToCache(bitmap);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // Only a Uri to the cached file is sent, so receivers open the file themselves.
        intent.putExtra("android.intent.extra.STREAM", saveBitmapToCache);
        this.activity.startActivity(Intent.createChooser(intent, "Share"));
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

    public void h(Drawable drawable) {
        ProgressDialogHelper.dismiss(this.activity.progressDialog);
    }
}
