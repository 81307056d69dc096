/*
 * Builds one page of the Wallhaven filter sheet: a ChipGroup holding one checkable chip per option
 * of the filter named by the "key" argument. Options come from ConstantsHaven, using a separate
 * map when a Firebase user is signed in, and the group's selection mode is set per key. A chip
 * starts checked when its label matches the current value in the "Filters" argument, decoded from
 * the stored string. Each chip gets a ChipClickListener, which writes later changes to
 * HavenSingleton and reads isVerified to gate the NSFW chip.
 */
package ui.search.haven;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.haven.HavenFilters;
import com.caldanex.brirerio.utils.constant.ConstantsHaven;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.auth.FirebaseAuth;

import app.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HavenPagerSheetFragment extends Fragment {
    public HavenFilters filters;
    public PreferenceStore preferences;
    /**
     * Read from the "is_verified" preference in onViewCreated and checked by ChipClickListener on
     * NSFW taps; false until then.
     */
    public boolean isVerified = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_sheet, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ChipGroup chipGroup = view.findViewById(R.id.chipGroupId);
        preferences = PreferenceStore.getInstance(getContext());
        // Read each time the view is created, so a change to the preference shows up the next time
        // a page is built.
        isVerified = preferences.getBoolean("is_verified", false);
        Bundle extras = getArguments();
        if (extras != null) {
            String key = extras.getString("key");
            filters = extras.getParcelable("Filters");
            // Without a key, no chips are added and the group stays empty.
            if (key != null) {
                // Signed-in users get a different set of filter options
                Map<String, String[]> map = FirebaseAuth.getInstance().getCurrentUser() != null ? ConstantsHaven.FILTER_OPTIONS_SIGNED_IN : ConstantsHaven.FILTER_OPTIONS;
                // Starts empty, so a key outside the five cases yields no chips.
                String[] list = new String[0];
                switch (key) {
                    case "Purity":
                        list = map.get("Purity");
                        // Purity and Category allow several checked chips but never zero, matching
                        // the flag strings ChipClickListener builds from them.
                        chipGroup.setSingleSelection(false);
                        chipGroup.setSelectionRequired(true);
                        break;
                    case "Category":
                        list = map.get("Category");
                        chipGroup.setSingleSelection(false);
                        chipGroup.setSelectionRequired(true);
                        break;
                    case "Ratio":
                        list = map.get("Ratio");
                        // Ratio allows at most one chip and also none, which stores a null ratio.
                        chipGroup.setSingleSelection(true);
                        chipGroup.setSelectionRequired(false);
                        break;
                    case "Sorting":
                        list = map.get("Sorting");
                        // Sorting and Order require exactly one checked chip.
                        chipGroup.setSingleSelection(true);
                        chipGroup.setSelectionRequired(true);
                        break;
                    case "Order":
                        list = map.get("Order");
                        chipGroup.setSingleSelection(true);
                        chipGroup.setSelectionRequired(true);
                        break;
                }
                // map.get returns null for a key missing from the chosen map, which also leaves
                // the page empty.
                if (list != null) {
                    for (String title : list) {
                        // Stays false for a key not handled below.
                        boolean selected = false;
                        switch (key) {
                            case "Purity": {
                                // Only "100" and "010" pick a single chip; every other purity
                                // string preselects both SFW and Sketchy and leaves NSFW
                                // unchecked.
                                String purity = filters.getPurity();
                                List<String> data;
                                switch (purity) {
                                    case "100":
                                        data = Collections.singletonList("SFW");
                                        break;
                                    case "010":
                                        data = Collections.singletonList("Sketchy");
                                        break;
                                    default:
                                        data = Arrays.asList("SFW", "Sketchy");
                                }
                                selected = data.contains(title);
                            }
                            break;
                            case "Ratio": {
                                // Matches the exact lists storeSelection writes; a null ratio or
                                // any other list selects no chip.
                                String ratio = filters.getRatio();
                                String[] arr;
                                if (ratio != null)
                                    switch (ratio) {
                                        case "21x9,32x9,48x9":
                                            arr = new String[]{"Ultrawide"};
                                            break;
                                        case "16x9,16x10":
                                            arr = new String[]{"Wide"};
                                            break;
                                        case "9x16,10x16,9x18,9x12":
                                            arr = new String[]{"Portrait"};
                                            break;
                                        case "1x1,3x2,4x3,5x4,9x9":
                                            arr = new String[]{"Square"};
                                            break;
                                        default:
                                            arr = new String[0];
                                    }
                                else
                                    arr = new String[0];
                                List<String> data = Arrays.asList(arr);
                                if (data.size() > 0)
                                    if (data.contains(title))
                                        selected = true;
                            }
                            break;
                            case "Category": {
                                // Category is a three-flag string: general, anime, people
                                String category = filters.getCategory();
                                ArrayList<String> arrayList = new ArrayList<>();
                                // Needs a string of at least three characters; for example, "101"
                                // preselects General and People.
                                if (category.charAt(0) == '1')
                                    arrayList.add("General");
                                if (category.charAt(1) == '1')
                                    arrayList.add("Anime");
                                if (category.charAt(2) == '1')
                                    arrayList.add("People");
                                String[] arr = arrayList.toArray(new String[0]);
                                selected = Arrays.asList(arr).contains(title);
                            }
                            break;
                            case "Sorting": {
                                String sorting = filters.getSorting();
                                String[] arr;
                                // Unknown sorting values, including date_added, fall back to the
                                // Date Added chip.
                                switch (sorting) {
                                    case "hot":
                                        arr = new String[]{"Hot"};
                                        break;
                                    case "toplist":
                                        arr = new String[]{"Toplist"};
                                        break;
                                    case "favorites":
                                        arr = new String[]{"Favourites"};
                                        break;
                                    case "views":
                                        arr = new String[]{"Views"};
                                        break;
                                    case "random":
                                        arr = new String[]{"Random"};
                                        break;
                                    case "relevance":
                                        arr = new String[]{"Relevance"};
                                        break;
                                    default:
                                        arr = new String[]{"Date Added"};
                                        break;
                                }
                                selected = Arrays.asList(arr).contains(title);
                            }
                            break;
                            case "Order": {
                                String order = filters.getOrder();
                                String[] arr;
                                // Anything but asc preselects Descending, mirroring
                                // storeSelection, which writes desc for any non-Ascending choice.
                                switch (order) {
                                    case "asc":
                                        arr = new String[]{"Ascending"};
                                        break;
                                    default:
                                        arr = new String[]{"Descending"};
                                        break;
                                }
                                selected = Arrays.asList(arr).contains(title);
                            }
                        }
                        Chip chip = null;
                        // Chips are built only while a context is available.
                        if (getContext() != null) {
                            chip = new Chip(getContext(), null);
                            // Each chip gets its own drawable from the chip XML resource, then the
                            // text appearance and the option title.
                            ChipDrawable drawable = ChipDrawable.createFromResource(getContext(), R.xml.chip);
                            chip.setChipDrawable(drawable);
                            chip.setTextAppearanceResource(R.style.ChipTextAppearance);
                            chip.setText(title);
                            chip.setCheckable(true);
                            // A programmatic check does not fire the click listener, so the
                            // starting state is shown without writing to HavenSingleton.
                            if (selected) {
                                chip.setChecked(true);
                            }
                            // The listener holds this fragment, the chip's label, the group and
                            // the key, so it can gather the group's checked labels and check
                            // isVerified.
                            chip.setOnClickListener(new ChipClickListener(this, title, chip, chipGroup, key));
                        }
                        // Chips are added in option order, which is the order ChipClickListener
                        // walks when it collects labels.
                        chipGroup.addView(chip);
                    }
                }
            }
        }
    }
}
