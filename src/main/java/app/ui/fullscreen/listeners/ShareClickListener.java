package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

import app.brirerio.dialogs.ProgressDialogHelper;

public final class ShareClickListener implements View.OnClickListener {
    public final RandomActivity activity;

    public ShareClickListener(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String imageUrl = activity.getImageUrl(0, false);
        // Shown before the load starts. ShareImageTarget dismisses it in both c and h.
        ProgressDialogHelper.show(activity.progressDialog, "Processing...");
        // Load the image as a bitmap and share it once it is ready
        d.c.a.h_2 requestBuilder = d.c.a.c_2.f(activity).m().Z(imageUrl);
        requestBuilder.Q(new ShareImageTarget(activity), null, requestBuilder, d.c.a.t.e_2.a);
    }
}
