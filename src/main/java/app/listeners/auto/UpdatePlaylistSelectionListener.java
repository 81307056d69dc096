/*
 * Selection callback for the playlist update screen's wallpaper grid, tying together the adapter's
 * selectedMap, the activity's touchListener and its action mode. A long press activates the touch
 * listener at that position. A tap toggles selection while any item is selected and otherwise
 * opens the wallpaper. Each selection change retitles or finishes the action mode.
 */
package app.listeners.auto;

import android.content.Intent;

import androidx.core.app.ActivityOptionsCompat;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.database.models.LocalWallpaper;
import com.caldanex.brirerio.views.activities.auto.SmartActivity;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;
import com.google.android.material.card.MaterialCardView;

import java.util.Collections;
import java.util.Locale;

import app.adapters.LocalWallpaperAdapter;
import app.prefs.views.dialogs.AlertDialogHelper;

public class UpdatePlaylistSelectionListener implements LocalWallpaperAdapter.LocalSelectionListener {
    public final UpdatePlaylistActivity activity;

    @Override
    public void onItemLongClick(int position) {
        activity.touchListener.setActive(true, position);
    }

    @Override
    public void onItemClick(int position, MaterialCardView view) {
        // Any true value in selectedMap means a selection is in progress, so the tap toggles
        // instead of opening.
        if (activity.adapter.selectedMap.containsValue(true)) {
            activity.adapter.setSelected(position, !activity.adapter.isSelected(position));
        } else {
            LocalWallpaper mImage = activity.adapter.wallpapers.get(position);
            // Wallpapers that still need processing are not opened; the manual crop alert is shown
            // instead.
            if (mImage.getProcessingRequired()) {
                AlertDialogHelper.show(activity, activity.getResources().getDrawable(R.drawable.crop_24dp, null), activity.getString(R.string.manual_crop), activity.getString(R.string.manual_crop_message_2));
            } else {
                Intent intent = new Intent(activity, SmartActivity.class);
                intent.putExtra("wallpaperId", mImage.getId());
                // The new screen scales up from the tapped card, starting at its top-left corner
                // and spanning its measured size.
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeScaleUpAnimation(
                        view,
                        0,
                        0,
                        view.getMeasuredWidth(),
                        view.getMeasuredHeight()
                );
                activity.startActivity(intent, activityOptions.toBundle());
            }
        }
    }

    @Override
    public void onSelectionChanged() {
        // Only true values are counted, so entries kept as false do not add: {1=true, 4=false,
        // 7=true} gives 2.
        int count = Collections.frequency(activity.adapter.selectedMap.values(), true);
        if (count > 0) {
            if (activity.actionMode == null) {
                // The action mode is started once and then reused for later changes while
                // activity.actionMode is set.
                activity.actionMode = activity.startSupportActionMode(activity.actionModeCallback);
            }
            // The title is the selection string followed by the count in brackets, for example
            // "(2)" after the label.
            activity.actionMode.setTitle(String.format(Locale.ENGLISH, "%s (%d)", activity.getString(R.string.selection), count));
        } else {
            if (activity.actionMode != null) {
                activity.actionMode.finish();
            }
        }
    }

    public UpdatePlaylistSelectionListener(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
