/*
 * Validates and saves the slideshow interval chosen in a picker dialog. A valid duration updates
 * the label, is stored as "slideshow_timer" in milliseconds, and closes the dialog. Any other
 * value leaves the dialog open and shows a long toast.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caldanex.brirerio.utils.constant.Constants;
import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

import java.util.Objects;

import xyz.aprildown.hmspickerview.HmsPickerView;

public final class SlideshowTimerClickListener2 implements View.OnClickListener {
    public final WallpaperSettingsActivity activity;
    public final HmsPickerView timePicker;
    public final DialogInterface dialog;

    public SlideshowTimerClickListener2(WallpaperSettingsActivity wallpaperSettingsActivity, HmsPickerView hmsPickerView, DialogInterface dialogInterface) {
        this.activity = wallpaperSettingsActivity;
        this.timePicker = hmsPickerView;
        this.dialog = dialogInterface;
    }

    public final void onClick(View view) {
        WallpaperSettingsActivity wallpaperSettingsActivity = this.activity;
        HmsPickerView hmsPickerView = this.timePicker;
        DialogInterface dialogInterface = this.dialog;
        Objects.requireNonNull(wallpaperSettingsActivity);
        long timeInMillis = hmsPickerView.getTimeInMillis();
        // The check is strict. For example, 10000 ms (exactly ten seconds) fails and shows the
        // toast, while 10001 ms passes, and an empty picker's value of 0 also fails.
        if (timeInMillis > 10000) {
            TextView textView = wallpaperSettingsActivity.timeText;
            // The label is updated before the preference is written, and the same millisecond
            // value is used for both.
            textView.setText(Constants.formatDuration(timeInMillis));
            wallpaperSettingsActivity.preferences.putLong("slideshow_timer", timeInMillis);
            dialogInterface.dismiss();
            return;
        }
        // 1 is Toast.LENGTH_LONG. The dialog is not dismissed here, so the user can correct the
        // value.
        Toast.makeText(wallpaperSettingsActivity, "Slideshow Time can't be empty or less than 10 Seconds!", 1).show();
    }
}
