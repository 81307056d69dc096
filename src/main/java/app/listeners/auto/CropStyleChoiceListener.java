/*
 * Applies a crop style picked from a single-choice dialog. It reads the chosen index from a shared
 * AtomicInteger, maps the matching entry of smartOptions to a CropStyle, and passes that style to
 * the activity.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;

import com.caldanex.brirerio.views.activities.auto.SmartActivity;
import com.caldanex.brirerio.views.activities.navigation_drawer.BackupActivity;
import com.steelkiwi.renvinor.util.CropStyle;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class CropStyleChoiceListener implements DialogInterface.OnClickListener {
    public final AtomicInteger selectedItem;
    public final SmartActivity activity;
    public final List smartOptions;

    public CropStyleChoiceListener(AtomicInteger selectedItem, List list, SmartActivity smartActivity) {
        this.selectedItem = selectedItem;
        this.smartOptions = list;
        this.activity = smartActivity;
    }

    /**
     * The which argument is ignored. The index comes from selectedItem, so that counter must
     * already hold the picked row when this runs.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        Integer num;
        List list = this.smartOptions;
        SmartActivity smartActivity = this.activity;
        SmartActivity noActivity = SmartActivity.NO_ACTIVITY;
        AtomicInteger atomicInteger = this.selectedItem;
        Log.d(BackupActivity.simpleName, "onClick: Selected: " + atomicInteger);
        if (atomicInteger == null) {
            num = null;
        } else {
            num = Integer.valueOf(atomicInteger.get());
        }
        // The index selects a Number from smartOptions. Its int value goes to CropStyle.f.a, and
        // the result goes to updateCropStyle.
        smartActivity.updateCropStyle(CropStyle.f.a(((Number) list.get(num.intValue())).intValue()));
    }
}
