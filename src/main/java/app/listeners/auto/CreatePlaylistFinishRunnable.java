package app.listeners.auto;

import android.content.Intent;

import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

/**
 * Opens the storage picker for several images; the result comes back to the activity as request 5.
 */
public final class CreatePlaylistFinishRunnable implements Runnable {
    public final CreatePlaylistActivity activity;

    public CreatePlaylistFinishRunnable(CreatePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, 5);
    }
}
