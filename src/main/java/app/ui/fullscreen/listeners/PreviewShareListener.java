/*
 * Click handler that shares the preview's current bitmap. It shows the progress dialog with the
 * share message, writes the bitmap to the cache through ImageSaver to get a Uri, and schedules
 * PreviewShareRunnable with that Uri.
 */
package app.ui.fullscreen.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.brirerio.dialog.ProgressDialogHelper;
import app.brirerio.image.ImageSaver;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.PreviewActivity;

public final class PreviewShareListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewShareListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = activity.currentBitmap;
        ProgressDialogHelper.show(activity.progressDialog, activity.getResources().getString(R.string.share_message));
        Uri uri = new ImageSaver(activity.getApplicationContext()).saveBitmapToCache(bitmap);
        // The runnable runs 250 ms later on this thread's looper. It dismisses the dialog shown
        // above and launches the chooser.
        new Handler().postDelayed(new PreviewShareRunnable(activity, uri), 250L);
    }
}
