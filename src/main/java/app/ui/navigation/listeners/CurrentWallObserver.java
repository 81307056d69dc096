/*
 * Single shared observer that copies a non-empty list of current wallpapers into the static
 * CurrentWallActivity.wallAdapter and refreshes it. A null or empty list leaves the adapter
 * untouched.
 */
package app.ui.navigation.listeners;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.views.activities.navigation_bottom.CurrentWallActivity;

import app.adapters.DevicePreviewAdapter;

import java.util.Collections;
import java.util.List;

public final class CurrentWallObserver implements Observer {
    public static final CurrentWallObserver INSTANCE = new CurrentWallObserver();

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        List currentWalls = (List) o;
        if (currentWalls != null && currentWalls.size() > 0) {
            if (currentWalls.size() == 2) {
                // Exactly two entries are reversed in place, changing the list the observer was
                // given: [a, b] becomes [b, a].
                Collections.reverse(currentWalls);
            }
            DevicePreviewAdapter adapter = CurrentWallActivity.wallAdapter;
            // Clearing first replaces rather than appends, so repeated updates never pile up
            // entries.
            adapter.bitmaps.clear();
            adapter.bitmaps.addAll(currentWalls);
            adapter.notifyDataSetChanged();
        }
    }
}
