/*
 * Tells DiffUtil how the adapter's current notifications (old list, read live from the adapter)
 * differ from a new list. Both the identity and content checks compare only getId, so an item with
 * the same id but changed text counts as unchanged and is not rebound. It has to be run before
 * adapter.notifications is replaced, since the old size and items come from that field.
 */
package app.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.caldanex.brirerio.database.models.FirebaseNotification;

import java.util.List;

public class NotificationDiffCallback extends DiffUtil.Callback {
    public final NotificationAdapter adapter;
    /**
     * A raw list; each element is cast to FirebaseNotification when compared.
     */
    public final List list;

    public NotificationDiffCallback(NotificationAdapter adapter, List list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public int getNewListSize() {
        return list.size();
    }

    @Override
    public int getOldListSize() {
        return adapter.notifications.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return adapter.notifications.get(oldItemPosition).getId() == ((FirebaseNotification) list.get(newItemPosition)).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return adapter.notifications.get(oldItemPosition).getId() == ((FirebaseNotification) list.get(newItemPosition)).getId();
    }
}
