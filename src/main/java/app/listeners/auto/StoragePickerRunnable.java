package app.listeners.auto;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the storage picker for several images; the result comes back to the activity under
 * requestCode (5 on the create screen, 6 on the update screen).
 */
public final class StoragePickerRunnable implements Runnable {
    public final Activity activity;
    public final int requestCode;

    public StoragePickerRunnable(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }
}
