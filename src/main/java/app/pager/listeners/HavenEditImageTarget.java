package app.pager.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldanex.brirerio.views.activities.pagers.HavenPagerActivity;

import app.brirerio.dialog.ProgressDialogHelper;
import app.brirerio.image.ImageSaver;

/**
 * Image-load callback for editing. It caches the loaded bitmap and asks for an app that handles
 * ACTION_EDIT on it.
 */
public class HavenEditImageTarget extends d.c.a.r.i.c_2 {
    public final HavenPagerActivity activity;

    public HavenEditImageTarget(HavenPagerActivity activity) {
        this.activity = activity;
    }

    // Bitmap loaded: cache it and open it in an image editor
    @Override
    public void c(Object obj, d.c.a.r.j.d_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        ProgressDialogHelper.dismiss(this.activity.progressDialog);
        Uri saveBitmapToCache = new ImageSaver(this.activity).saveBitmapToCache(bitmap);
        Intent intent = new Intent("android.intent.action.EDIT");
        intent.setDataAndType(saveBitmapToCache, "image/*");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen editor read the cached
        // Uri.
        intent.setFlags(1);
        // A null title leaves the chooser with the system's default heading.
        this.activity.startActivity(Intent.createChooser(intent, null));
    }

    // Load cleared: hide the progress dialog
    @Override
    public void h(Drawable drawable) {
        ProgressDialogHelper.dismiss(this.activity.progressDialog);
    }
}
