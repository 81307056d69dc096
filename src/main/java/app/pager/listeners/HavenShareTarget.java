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

/**
 * Image-load callback for sharing. It saves the loaded bitmap to cache and offers its Uri to the
 * system share chooser.
 */
public class HavenShareTarget extends CustomTarget {
    public final HavenPagerActivity activity;

    public HavenShareTarget(HavenPagerActivity activity) {
        this.activity = activity;
    }

    // Bitmap loaded: cache it and offer it to the share chooser
    @Override
    public void onResourceReady(Object obj, Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        // The progress dialog is closed in every callback, so it never outlives the load, whether
        // the image arrived, the load failed or it was cleared.
        ProgressDialogHelper.dismiss(this.activity.progressDialog);
        Uri saveBitmapToCache = new ImageSaver(this.activity.getApplicationContext()).saveBitmapToCache(bitmap);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        // The image travels as a content Uri in EXTRA_STREAM, not as bytes, so the receiver reads
        // the cached file.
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
