/*
 * Observes LiveData and rebuilds CreatePlaylistActivity's selectedNames from each emitted category
 * list, one name per category, in list order.
 */
package app.listeners.auto;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.models.mobile.MobileCategory;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CategoriesObserver implements Observer<List<MobileCategory>> {
    public final CreatePlaylistActivity activity;

    @Override
    public final void onChanged(List<MobileCategory> categories) {
        CreatePlaylistActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // A null or empty emission leaves the earlier names in place rather than clearing them.
        if (categories != null && categories.size() > 0) {
            // Clearing first makes each non-empty emission replace the names instead of adding to
            // them.
            activity.selectedNames.clear();
            Iterator<MobileCategory> it = categories.iterator();
            while (it.hasNext()) {
                MobileCategory mobileCategory = it.next();
                activity.selectedNames.add(mobileCategory.getCategoryName());
            }
        }
    }

    public CategoriesObserver(CreatePlaylistActivity activity) {
        this.activity = activity;
    }
}
