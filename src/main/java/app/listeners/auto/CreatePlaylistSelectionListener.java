/*
 * Drives multi-select on CreatePlaylistActivity's wallpaper grid. A long press starts selection
 * through the selection tracker, and clicks toggle items only while some item is selected. Each
 * selection change opens, retitles or finishes the support action mode.
 */
package app.listeners.auto;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;
import com.google.android.material.card.MaterialCardView;

import app.adapters.LocalWallpaperAdapter;
import app.prefs.views.dialogs.AlertDialogHelper;

import java.util.Collections;
import java.util.Locale;

public class CreatePlaylistSelectionListener implements LocalWallpaperAdapter.LocalSelectionListener {
    public final CreatePlaylistActivity activity;

    @Override
    public void onItemLongClick(int position) {
        // Activates the tracker at the pressed position to begin a selection.
        activity.selectionTracker.setActive(true, position);
    }

    @Override
    public void onItemClick(int position, MaterialCardView view) {
        // Clicks toggle an item only once a selection exists; with nothing selected, a tap shows
        // the manual crop hint instead.
        if (activity.wallpaperAdapter.selectedMap.containsValue(true)) {
            activity.wallpaperAdapter.setSelected(position, !activity.wallpaperAdapter.isSelected(position));
        } else {
            AlertDialogHelper.show(activity,
                    activity.getResources().getDrawable(R.drawable.crop_24dp, null),
                    activity.getString(R.string.manual_crop),
                    activity.getString(R.string.manual_crop_message));
        }
    }

    @Override
    public void onSelectionChanged() {
        // Counts only true values in selectedMap, so entries stored as false do not add to the
        // total.
        int selected = Collections.frequency(activity.wallpaperAdapter.selectedMap.values(), true);
        if (selected > 0) {
            // The action mode is started only when none is held, so later changes reuse it and
            // just update its title.
            if (activity.actionMode == null) {
                activity.actionMode = activity.startSupportActionMode(activity.actionModeCallback);
            }
            // With three items selected, the title reads the selection string followed by " (3)".
            activity.actionMode.setTitle(String.format(Locale.ENGLISH, "%s (%d)", activity.getString(R.string.selection), selected));
        } else {
            if (activity.actionMode != null) activity.actionMode.finish();
        }
    }

    public CreatePlaylistSelectionListener(CreatePlaylistActivity activity) {
        this.activity = activity;
    }
}
