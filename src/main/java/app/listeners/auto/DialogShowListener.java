/*
 * Listens for the slideshow interval dialog being shown and attaches its button handlers once the
 * buttons exist. OK goes to SlideshowTimerClickListener2, which is given the time picker and the
 * dialog. Cancel goes to DismissDialogClickListener2.
 */
package app.listeners.auto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.caldanex.brirerio.views.activities.auto.WallpaperSettingsActivity;

import java.util.Objects;

import xyz.aprildown.hmspickerview.HmsPickerView;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final WallpaperSettingsActivity activity;
    public final AlertDialog dialog;
    public final HmsPickerView timePicker;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        WallpaperSettingsActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        HmsPickerView timePicker = this.timePicker;
        Objects.requireNonNull(activity);
        // getButton only returns the buttons after show. Setting a View listener on a button also
        // replaces AlertDialog's own auto-dismiss, so the dialog closes only when these handlers
        // choose to close it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener
                (new SlideshowTimerClickListener2(activity, timePicker, dialogInterface));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissDialogClickListener2(dialogInterface));
    }

    public DialogShowListener(WallpaperSettingsActivity activity, AlertDialog dialog, HmsPickerView timePicker) {
        this.activity = activity;
        this.dialog = dialog;
        this.timePicker = timePicker;
    }
}
