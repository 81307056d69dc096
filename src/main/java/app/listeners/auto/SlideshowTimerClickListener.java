/*
 * Opens a Material dialog with an hours-minutes-seconds picker preset to the stored slideshow
 * interval. The OK and Cancel buttons are created without handlers. DialogShowListener wires them
 * once the dialog is shown, which is why show must come after setOnShowListener.
 */
package app.listeners.auto;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.TimeUnit;

import xyz.aprildown.hmspickerview.HmsPickerView;
import android.graphics.Rect;

public final class SlideshowTimerClickListener implements View.OnClickListener {
    public final WallpaperSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        WallpaperSettingsActivity activity = this.activity;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.hms_picker, null);
        HmsPickerView timePicker = dialogView.findViewById(R.id.hmsPickerView);
        // With no saved "slideshow_timer" value, the picker starts at 15 minutes, which is 900000
        // ms.
        timePicker.setTimeInMillis(activity.preferences.getLong("slideshow_timer", TimeUnit.MINUTES.toMillis(15)));

        // build the time picker dialog
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
        builder.setIcon(R.drawable.clock_icon);
        builder.setTitle("Change slideshow time interval?");
        builder.setView(dialogView);
        // drop the top and bottom background insets of the dialog
        builder.setBackgroundInsetBottom(0);
        builder.setBackgroundInsetTop(0);
        // Null listeners here only create the buttons; the real handlers are attached in
        // DialogShowListener after show.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(activity, dialog, timePicker));
        dialog.show();
    }

    public SlideshowTimerClickListener(WallpaperSettingsActivity activity) {
        this.activity = activity;
    }
}
