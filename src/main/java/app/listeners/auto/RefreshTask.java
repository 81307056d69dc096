package app.listeners.auto;

import android.content.Intent;

import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

/**
 * Opens the storage picker for several images; the result comes back to the activity as request 6.
 */
public final class RefreshTask implements Runnable {
    public final UpdatePlaylistActivity activity;

    public RefreshTask(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, 6);
    }
}
