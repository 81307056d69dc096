/*
 * Long-click listener that shows a short toast saying page forwarding is disabled. It returns
 * true, so the long press is consumed and no normal click follows it.
 */
package collections.curated.listeners;

import android.view.View;
import android.widget.Toast;

import com.caldanex.brirerio.views.activities.collections.CuratedCollectionsActivity;

import java.util.Objects;

public final class ForwardDisabledLongClickListener implements View.OnLongClickListener {
    public final CuratedCollectionsActivity activity;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        CuratedCollectionsActivity curatedCollectionsActivity = this.activity;
        Objects.requireNonNull(curatedCollectionsActivity);
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(curatedCollectionsActivity, "Page forwarding feature is temporarily disabled!", 0).show();
        return true;
    }

    public ForwardDisabledLongClickListener(CuratedCollectionsActivity curatedCollectionsActivity) {
        this.activity = curatedCollectionsActivity;
    }
}
