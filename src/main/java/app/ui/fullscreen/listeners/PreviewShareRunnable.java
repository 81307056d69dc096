/*
 * Delayed second step of sharing. It closes the progress dialog that PreviewShareListener opened
 * and starts a system chooser for an ACTION_SEND intent that carries the cached image Uri as its
 * stream.
 */
package app.ui.fullscreen.listeners;

import android.content.Intent;
import android.net.Uri;

import app.brirerio.dialog.ProgressDialogHelper;

import com.caldanex.brirerio.views.activities.fullscreen.PreviewActivity;

public final class PreviewShareRunnable implements Runnable {

    public final PreviewActivity activity;
    public final Uri uri;

    public PreviewShareRunnable(PreviewActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        ProgressDialogHelper.dismiss(activity.progressDialog);
        Intent intent = new Intent("android.intent.action.SEND");
        // The image wildcard type lets any app that accepts images appear in the chooser.
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
