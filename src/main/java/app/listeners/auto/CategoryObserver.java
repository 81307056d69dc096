/*
 * Copies the names of observed MobileCategory items into the UpdatePlaylistActivity's
 * categoryNames list, which the category dropdown adapter reads.
 */
package app.listeners.auto;

import androidx.lifecycle.Observer;

import com.caldanex.brirerio.models.mobile.MobileCategory;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;

import java.util.List;

public final class CategoryObserver implements Observer {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void onChanged(Object item) {
        List list = (List) item;
        // A null or empty emission keeps the previous names instead of clearing them; otherwise
        // the list is cleared first, so repeated emissions do not duplicate entries.
        if (list != null && list.size() > 0) {
            activity.categoryNames.clear();
            for (MobileCategory category : (List<MobileCategory>) list) {
                activity.categoryNames.add(category.getCategoryName());
            }
        }
    }

    public CategoryObserver(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
