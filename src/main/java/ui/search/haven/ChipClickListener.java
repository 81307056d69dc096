package ui.search.haven;

import android.view.View;

import com.caldanex.brirerio.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.wall.core.util.view.dialog.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

public final class ChipClickListener implements View.OnClickListener {
    public final HavenPagerSheetFragment fragment;
    public final String title;
    public final Chip chip;
    public final ChipGroup chipGroup;
    public final String prefKey;
    public ChipClickListener(HavenPagerSheetFragment fragment, String title, Chip chip, ChipGroup chipGroup, String prefKey) {
        this.fragment = fragment;
        this.title = title;
        this.chip = chip;
        this.chipGroup = chipGroup;
        this.prefKey = prefKey;
    }
    @Override
    public final void onClick(View v) {
        // The NSFW chip is only usable by verified accounts
        boolean isSFW = !title.equals("NSFW") || fragment.isVerified;
        if (isSFW) {
            // In single-selection groups, clearing and re-checking leaves the tapped chip as the
            // only checked one.
            if (chip.isChecked()) {
                if (chipGroup.isSingleSelection()) {
                    chipGroup.clearCheck();
                    chip.setChecked(true);
                }
            }
            // The labels of checked chips are stored under prefKey in child order. With nothing
            // checked, an empty list is stored.
            List<Integer> ids = chipGroup.getCheckedChipIds();
            ArrayList<String> list = new ArrayList<>();
            if (ids.size() > 0) {
                for (int i = 0; i < chipGroup.getChildCount(); i++) {
                    Chip item = (Chip) chipGroup.getChildAt(i);
                    if (ids.contains(item.getId()))
                        list.add(item.getText().toString());
                    // Runs once per child while the list grows. Only the last call holds the
                    // complete list.
                    c.t.a.q0(prefKey, list);
                }
            } else
                c.t.a.q0(prefKey, list);
        } else {
            // An unverified NSFW tap only shows this dialog and stores nothing.
            AlertDialogHelper.show(fragment.getContext(),
                    fragment.getResources().getDrawable(R.drawable.error_icon, null),
                    fragment.getString(R.string.not_verified),
                    fragment.getString(R.string.haven_verification_message));
        }
    }
}
