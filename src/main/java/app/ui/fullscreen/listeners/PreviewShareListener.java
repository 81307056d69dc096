package app.ui.fullscreen.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.utils.helpers.dialog.LoadingDialogHelper;
import app.brirerio.image.ImageSaver;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.PreviewActivity;

/**
 * Prepares a share URI for the preview bitmap and opens the share chooser shortly after.
 */
public final class PreviewShareListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewShareListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = activity.bitmap;
        // The loading dialog is shown before the URI is built, since that work runs on this
        // thread.
        LoadingDialogHelper.show(activity.progressDialog, activity.getResources().getString(R.string.share_message));
        Uri uri = new ImageSaver(activity.getApplicationContext()).getShareUri(bitmap);
        // The chooser is posted 250 ms later on this thread's looper; the runnable also closes the
        // dialog.
        new Handler().postDelayed(new PreviewShareRunnable(activity, uri), 250L);
    }
}
