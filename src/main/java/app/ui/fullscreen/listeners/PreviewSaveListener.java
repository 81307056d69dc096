/*
 * Click handler that saves the preview's current bitmap to the gallery through ImageSaver and
 * reports the outcome with one showMessage call. A null bitmap skips saving and shows an error
 * message instead.
 */
package app.ui.fullscreen.listeners;

import android.view.View;

import app.brirerio.image.ImageSaver;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.fullscreen.PreviewActivity;

import java.io.IOException;

public final class PreviewSaveListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewSaveListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String message;
        if (activity.currentBitmap != null) {
            // The name is the app name string, a dash and the current time in milliseconds, so
            // saves made in different milliseconds get different names.
            String fileName = activity.getResources().getString(R.string.app_name) + "-" + System.currentTimeMillis();
            try {
                activity.showMessage(new ImageSaver(activity).saveBitmapToGallery(activity.currentBitmap, fileName) ? "Wallpaper saved successfully!"
                        : "Error in saving requested wallpaper!");
                // Returning here skips the shared showMessage below, so each path shows exactly
                // one message.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                // On IOException the exception's own message becomes the text shown.
                message = e.getMessage();
            }
        } else {
            message = "Unable to save requested wallpaper!";
        }
        activity.showMessage(message);
    }
}
