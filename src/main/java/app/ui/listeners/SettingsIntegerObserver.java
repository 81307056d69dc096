/*
 * Copies each integer emitted by the observed LiveData into the settings activity's historyCount
 * field, keeping the latest emitted count there.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

public final class SettingsIntegerObserver implements Observer {
    public final SettingsActivity activity;

    public SettingsIntegerObserver(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        a(o);
    }

    public final void a(Object o) {
        Integer integer = (Integer) o;
        activity.historyCount = integer;
    }
}
