/*
 * Posts FlagHolder(true) on the default EventBus when the header control is tapped, which delivers
 * it to every subscriber registered for that type.
 */
package app.adapters;

import android.view.View;

import app.library.profiles.LibraryItemClickListener;
import app.model.FlagHolder;
import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public final class RefreshClickListener implements View.OnClickListener {

    public final LibraryHeaderAdapter.HeaderHolder holder;

    public RefreshClickListener(LibraryHeaderAdapter.HeaderHolder holder) {
        this.holder = holder;
    }

    // Posts a flag event on the event bus.
    @Override
    public final void onClick(View view) {
        // Throws before anything is posted if the adapter's listener is unset.
        Objects.requireNonNull((LibraryItemClickListener) holder.adapter.listener);
        EventBus.getDefault().post(new FlagHolder(true));
    }
}
