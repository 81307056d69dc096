package app.pager.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.caldanex.brirerio.views.activities.pagers.UniversalPagerActivity;

import app.brirerio.dialog.ProgressDialogHelper;
import app.brirerio.image.ImageSaver;

/**
 * Image-load callback for editing from the universal pager. It caches the bitmap and asks for an
 * ACTION_EDIT handler.
 */
public class UniversalEditImageTarget extends d.c.a.r.i.c_2 {
    public final UniversalPagerActivity activity;

    public UniversalEditImageTarget(UniversalPagerActivity activity) {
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
        // Flag 1 grants the editor read access to the cached Uri (FLAG_GRANT_READ_URI_PERMISSION).
        intent.setFlags(1);
        // A null chooser title falls back to the system's default wording.
        this.activity.startActivity(Intent.createChooser(intent, null));
    }

    // Load cleared: hide the progress dialog
    @Override
    public void h(Drawable drawable) {
        ProgressDialogHelper.dismiss(this.activity.progressDialog);
    }
}
