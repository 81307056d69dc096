/*
 * Mirrors the selection count in the activity's contextual action mode. A positive count starts
 * the mode once and updates its title, and zero or less finishes any open mode.
 */
package app.ui.downloads;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.Observer;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.downloads.DownloadsActivity;

import java.util.Locale;
import java.util.Objects;

public final class SelectionCountObserver implements Observer {
    public final DownloadsActivity activity;

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        DownloadsActivity downloadsActivity = this.activity;
        Integer num = (Integer) obj;
        Objects.requireNonNull(downloadsActivity);
        // Unboxing a null count throws.
        if (num.intValue() > 0) {
            if (downloadsActivity.actionMode == null) {
                downloadsActivity.actionMode = downloadsActivity.startSupportActionMode(downloadsActivity.actionModeCallback);
            }
            // The title is the localized selection label followed by the count, so 3 gives "label
            // (3)". Locale.ENGLISH keeps the digits in ASCII.
            downloadsActivity.actionMode.setTitle(String.format(Locale.ENGLISH, "%s (%d)", downloadsActivity.getString(R.string.selection), num));
            return;
        }
        ActionMode actionMode = downloadsActivity.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public SelectionCountObserver(DownloadsActivity downloadsActivity) {
        this.activity = downloadsActivity;
    }
}
