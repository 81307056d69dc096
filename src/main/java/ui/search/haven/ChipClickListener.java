/*
 * Reacts to taps on one filter chip in a HavenPagerSheetFragment page. It gathers the labels of
 * the checked chips in that page's group and passes them to storeSelection, which turns them into
 * the value HavenSingleton keeps for that filter key. A tap on the NSFW chip by an unverified user
 * unchecks the chip and shows an error dialog instead.
 */
package ui.search.haven;

import android.view.View;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.singleton.HavenSingleton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.prefs.views.dialogs.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

public final class ChipClickListener implements View.OnClickListener {
    public final HavenPagerSheetFragment fragment;
    public final String title;
    public final Chip chip;
    public final ChipGroup chipGroup;
    /**
     * The filter key of the page, passed unchanged to storeSelection.
     */
    public final String prefKey;
    public ChipClickListener(HavenPagerSheetFragment fragment, String title, Chip chip, ChipGroup chipGroup, String prefKey) {
        this.fragment = fragment;
        this.title = title;
        this.chip = chip;
        this.chipGroup = chipGroup;
        this.prefKey = prefKey;
    }
    /**
     * Stores one page's checked chip labels in HavenSingleton, in the form Wallhaven's query takes
     * and HavenPagerSheetFragment reads back: flags for purity and category, values otherwise.
     */
    public static void storeSelection(String key, List<String> titles) {
        HavenSingleton haven = HavenSingleton.getInstance();
        // A key that matches no case changes nothing.
        switch (key) {
            case "Purity":
                // Each flag is 1 if its label is present, in the order SFW, Sketchy, NSFW; for
                // example, SFW and NSFW checked give "101", and an empty list gives "000".
                haven.setHavenPurity((titles.contains("SFW") ? "1" : "0") + (titles.contains("Sketchy") ? "1" : "0") + (titles.contains("NSFW") ? "1" : "0"));
                break;
            case "Category":
                // Same three-flag scheme in the order General, Anime, People; Anime alone gives
                // "010".
                haven.setHavenCategory((titles.contains("General") ? "1" : "0") + (titles.contains("Anime") ? "1" : "0") + (titles.contains("People") ? "1" : "0"));
                break;
            case "Ratio":
                // Checks labels in the order Ultrawide, Wide, Portrait, Square and keeps the first
                // match; with none of them present the ratio becomes null, which
                // HavenPagerSheetFragment shows as no chip selected.
                haven.setHavenRatio(titles.contains("Ultrawide") ? "21x9,32x9,48x9" : titles.contains("Wide") ? "16x9,16x10"
                        : titles.contains("Portrait") ? "9x16,10x16,9x18,9x12" : titles.contains("Square") ? "1x1,3x2,4x3,5x4,9x9" : null);
                break;
            case "Sorting":
                // Later pairs override earlier ones, so when several labels are present the last
                // one in this array wins; with none, or with a label not listed here such as Date
                // Added, the value stays date_added.
                String[][] sortings = {{"Hot", "hot"}, {"Toplist", "toplist"}, {"Favourites", "favorites"}, {"Views", "views"}, {"Random", "random"}, {"Relevance", "relevance"}};
                String sorting = "date_added";
                for (String[] pair : sortings) {
                    if (titles.contains(pair[0])) sorting = pair[1];
                }
                haven.setHavenSorting(sorting);
                break;
            case "Order":
                // Anything other than an Ascending label, including an empty list, gives desc.
                haven.setHavenOrder(titles.contains("Ascending") ? "asc" : "desc");
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        // The NSFW chip is only usable by verified accounts
        boolean isSFW = !title.equals("NSFW") || fragment.isVerified;
        if (isSFW) {
            // In a single-selection group, the tapped chip is made the only checked one before the
            // labels are read.
            if (chip.isChecked()) {
                if (chipGroup.isSingleSelection()) {
                    chipGroup.clearCheck();
                    chip.setChecked(true);
                }
            }
            // Labels are collected in child order, not in the order the chips were checked.
            List<Integer> ids = chipGroup.getCheckedChipIds();
            ArrayList<String> list = new ArrayList<>();
            if (ids.size() > 0) {
                for (int i = 0; i < chipGroup.getChildCount(); i++) {
                    Chip item = (Chip) chipGroup.getChildAt(i);
                    if (ids.contains(item.getId()))
                        list.add(item.getText().toString());
                    // Runs once per child with the labels gathered so far, so the last call, after
                    // the final child, stores the full list.
                    storeSelection(prefKey, list);
                }
            } else
                storeSelection(prefKey, list);
        } else {
            // An unverified NSFW tap is undone, shows this dialog and stores nothing.
            chip.setChecked(false);
            AlertDialogHelper.show(fragment.getContext(),
                    fragment.getResources().getDrawable(R.drawable.error_icon, null),
                    fragment.getString(R.string.not_verified),
                    fragment.getString(R.string.haven_verification_message));
        }
    }
}
