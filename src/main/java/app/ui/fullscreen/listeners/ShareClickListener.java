package app.ui.fullscreen.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.fullscreen.RandomActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.brirerio.dialog.ProgressDialogHelper;

public final class ShareClickListener implements View.OnClickListener {
    public final RandomActivity activity;

    public ShareClickListener(RandomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No wallpaper is shown yet.
        if (activity.position == -1) return;
        String imageUrl = activity.getImageUrl(0, false);
        // Shown before the load starts. ShareImageTarget dismisses it in both c and h.
        ProgressDialogHelper.show(activity.progressDialog, "Processing...");
        // Load the image as a bitmap and share it once it is ready
        RequestBuilder requestBuilder = Glide.with(activity).asBitmap().load(imageUrl);
        requestBuilder.into(new ShareImageTarget(activity));
    }
}
