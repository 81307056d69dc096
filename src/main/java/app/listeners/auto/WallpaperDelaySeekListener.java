/*
 * Stores the delay seek bar's position under the "delay" preference key; the touch start and stop
 * hooks do nothing.
 */
package app.listeners.auto;

import android.widget.SeekBar;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

public class WallpaperDelaySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final WallpaperSettingsActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code report fromUser as false and are not written back, while each
        // step of a user drag is stored, not only the last.
        if (fromUser) {
            activity.preferences.putInt("delay", progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public WallpaperDelaySeekListener(WallpaperSettingsActivity activity) {
        this.activity = activity;
    }
}
