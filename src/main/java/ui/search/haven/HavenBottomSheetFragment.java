/*
 * Shows the Wallhaven filter editor as a bottom sheet, with one pager tab per key in
 * ConstantsHaven.FILTER_KEYS; each tab is a HavenPagerSheetFragment given the same starting
 * HavenFilters. Chip taps in those pages write straight into HavenSingleton, and the apply card's
 * ApplyClickListener sets filtersChanged and posts the new filters. If the sheet detaches without
 * that flag, onDetach writes the starting filters back into HavenSingleton, so a dismissed sheet
 * keeps none of its edits.
 */
package ui.search.haven;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.haven.HavenFilters;
import com.caldanex.brirerio.models.singleton.HavenSingleton;
import com.caldanex.brirerio.utils.constant.ConstantsHaven;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import app.ui.tabs.TabPagerAdapter;

public class HavenBottomSheetFragment extends BottomSheetDialogFragment {
    public static final String TAG = HavenBottomSheetFragment.class.getSimpleName();
    /**
     * The filters the sheet was opened with, taken from the "Filters" argument; onDetach restores
     * from it.
     */
    public HavenFilters filters;
    /**
     * Set only by ApplyClickListener; in onDetach it decides whether the edits stay.
     */
    public boolean filtersChanged = false;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }
    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the same style that getTheme returns.
        return new BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.haven_bottom_sheet, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ViewPager viewPager = view.findViewById(R.id.viewPagerId);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        TabLayout tabLayout = view.findViewById(R.id.tabLayoutId);
        CardView applyCard = view.findViewById(R.id.applyCardId);
        Bundle extras = getArguments();
        if (extras != null) {
            // Each page gets this HavenFilters under "Filters" plus its own key, and the key also
            // serves as the tab title.
            filters = extras.getParcelable("Filters");
            for (String key : ConstantsHaven.FILTER_KEYS) {
                HavenPagerSheetFragment fragment = new HavenPagerSheetFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("Filters", filters);
                bundle.putString("key", key);
                fragment.setArguments(bundle);
                pagerAdapter.addFragment(fragment, key);
            }
        }
        // Keeps up to four pages on each side of the current one alive, so a page's chips are not
        // rebuilt from the starting filters when the user returns to it.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        applyCard.setOnClickListener(new ApplyClickListener(this));
    }
    @Override
    public void onDetach() {
        // Not applied: restore the filters the sheet was opened with
        if (!filtersChanged) {
            HavenSingleton havenSingleton = HavenSingleton.getInstance();
            // Restores all five values, including those of pages the user never opened, because
            // chip taps write each change into HavenSingleton at once.
            havenSingleton.setHavenCategory(filters.getCategory());
            havenSingleton.setHavenPurity(filters.getPurity());
            havenSingleton.setHavenRatio(filters.getRatio());
            havenSingleton.setHavenSorting(filters.getSorting());
            havenSingleton.setHavenOrder(filters.getOrder());
            Log.d(TAG, "onDetach: same!");
        } else
            Log.d(TAG, "onDetach: changed!");
        super.onDetach();
    }
}
