/*
 * Applies the thumbnail quality picked in a settings dialog when its button is pressed. The choice
 * is read from slot 0 of the shared array at click time, logged, stored under ThumbQuality and
 * shown as a low, medium or high label on the settings screen.
 */
package app.ui.listeners;

import app.util.LogFormatter;

import android.content.DialogInterface;
import android.widget.TextView;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

public final class ThumbQualityDialogListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final int[] selection;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.activity;
        int[] selection = this.selection;
        Objects.requireNonNull(activity);
        String simpleName = SettingsActivity.simpleName;
        // The log records the chosen slot value, not the pressed button's index.
        app.util.LogFormatter.appendAndLog(app.util.LogFormatter.builderFor("onClick: Selected: "), selection[0], simpleName);
        int selectedIndex = selection[0];
        TextView thumbQualityView;
        int labelRes;
        // Values 0, 1 and 2 map to low, medium and high. Selection 1 stores ThumbQuality 1 and
        // shows the medium label; any other value returns with nothing stored or shown.
        if (selectedIndex != 0) {
            if (selectedIndex != 1) {
                if (selectedIndex != 2) {
                    return;
                }
                activity.preferenceStore.putInt("ThumbQuality", 2);
                thumbQualityView = activity.thumbnailIntro;
                labelRes = R.string.high;
            } else {
                activity.preferenceStore.putInt("ThumbQuality", 1);
                thumbQualityView = activity.thumbnailIntro;
                labelRes = R.string.medium;
            }
        } else {
            activity.preferenceStore.putInt("ThumbQuality", 0);
            thumbQualityView = activity.thumbnailIntro;
            labelRes = R.string.low;
        }
        thumbQualityView.setText(labelRes);
    }

    public ThumbQualityDialogListener(SettingsActivity activity, int[] selection) {
        this.activity = activity;
        this.selection = selection;
    }
}
