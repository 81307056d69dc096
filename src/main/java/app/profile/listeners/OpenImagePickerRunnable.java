package app.profile.listeners;

import android.content.Intent;

import com.caldanex.brirerio.views.activities.profile.CreateProfileActivity;

/**
 * Opens the system picker for one image. The result comes back to CreateProfileActivity under
 * request code 5, which keeps a persisted read grant on the picked URI.
 */
public final class OpenImagePickerRunnable implements Runnable {
    private final CreateProfileActivity activity;

    public OpenImagePickerRunnable(CreateProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 5);
    }
}
