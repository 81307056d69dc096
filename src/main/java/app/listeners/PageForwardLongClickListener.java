/*
 * Handles a long click on a MainActivity view by showing a long toast that says page forwarding is
 * disabled, then consumes the event.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.views.activities.MainActivity;

import java.util.Objects;

public final class PageForwardLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Toast.makeText(activity, "Page forwarding has been disabled temporarily!", Toast.LENGTH_LONG).show();
        // Returning true marks the long click as handled, so no ordinary click is delivered after
        // it.
        return true;
    }

    public PageForwardLongClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
