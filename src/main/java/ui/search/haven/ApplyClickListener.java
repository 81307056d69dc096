/*
 * Handles the apply button of the Wallhaven filter sheet. It marks the sheet as changed so
 * HavenBottomSheetFragment.onDetach keeps the new choices, then builds a HavenFilters from the
 * five values in HavenSingleton, posts it on the default EventBus and dismisses the sheet.
 */
package ui.search.haven;

import android.view.View;

import com.caldanex.brirerio.models.haven.HavenFilters;
import com.caldanex.brirerio.models.singleton.HavenSingleton;

import org.greenrobot.eventbus.EventBus;

public final class ApplyClickListener implements View.OnClickListener {
    public final HavenBottomSheetFragment fragment;
    public ApplyClickListener(HavenBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        // Must be set before dismiss, since the sheet's onDetach restores the old filters whenever
        // this flag is false.
        fragment.filtersChanged = true;
        HavenSingleton havenSingleton = HavenSingleton.getInstance();
        HavenFilters filters = new HavenFilters(havenSingleton.getHavenCategory(), havenSingleton.getHavenPurity(),
                havenSingleton.getHavenRatio(), havenSingleton.getHavenSorting(), havenSingleton.getHavenOrder());
        EventBus.getDefault().post(filters);
        fragment.dismiss();
    }
}
