/*
 * Keeps the favourites activity's action mode in step with a selection count.
 */
package app.ui.favourites;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.Observer;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.favourites.FavouritesActivity;

import java.util.Locale;
import java.util.Objects;

public final class SelectionTitleObserver implements Observer {
    public final FavouritesActivity activity;

    public SelectionTitleObserver(FavouritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        a(obj);
    }

    public final void a(Object obj) {
        FavouritesActivity activity = this.activity;
        Integer size = (Integer)obj;
        Objects.requireNonNull(activity);
        // A positive count starts the action mode once and retitles it on every change, so 3 gives
        // the selection string followed by " (3)". Locale.ENGLISH keeps the digit format the same
        // whatever the device locale. A count of zero or less finishes any open mode.
        if (size.intValue() > 0) {
            if (activity.actionMode == null) {
                activity.actionMode = activity.startSupportActionMode(activity.actionModeCallback);
            }
            activity.actionMode.setTitle(String.format(Locale.ENGLISH,
                    "%s (%d)", activity.getString(R.string.selection), size));
            return;
        }
        ActionMode mode = activity.actionMode;
        if (mode != null) {
            mode.finish();
        }
    }
}
