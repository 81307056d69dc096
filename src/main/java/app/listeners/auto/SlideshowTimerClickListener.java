package app.listeners.auto;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

import java.util.concurrent.TimeUnit;

import xyz.aprildown.hmspickerview.HmsPickerView;

/**
 * Opens a dialog with an hours, minutes and seconds picker for the slideshow interval.
 */
public final class SlideshowTimerClickListener implements View.OnClickListener {
    public final WallpaperSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        WallpaperSettingsActivity activity = this.activity;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.hms_picker, null);
        HmsPickerView timePicker = dialogView.findViewById(R.id.hmsPickerView);
        // Starts at the stored "slideshow_timer" value in milliseconds, or 15 minutes (900000 ms)
        // when none is stored.
        timePicker.setTimeInMillis(activity.preferences.getLong("slideshow_timer", TimeUnit.MINUTES.toMillis(15)));

        // build the time picker dialog
        d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(activity, R.style.MaterialAlertDialogTheme);
        AlertController.b_2 params = builder.a_4;
        params.c = R.drawable.clock_icon;
        params.e = "Change slideshow time interval?";
        params.s = dialogView;
        // drop the top and bottom background insets of the dialog
        Rect rect = builder.d_5;
        rect.bottom = 0;
        rect.top = 0;
        // Both buttons get null listeners here; DialogShowListener attaches the real handlers once
        // the dialog is shown.
        builder.f(android.R.string.ok, null);
        builder.d(android.R.string.cancel, null);
        c.b.c.g_2 dialog = builder.a();
        dialog.setOnShowListener(new DialogShowListener(activity, dialog, timePicker));
        dialog.show();
    }

    public SlideshowTimerClickListener(WallpaperSettingsActivity activity) {
        this.activity = activity;
    }
}
