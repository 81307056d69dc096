/*
 * Confirms the go-to-page dialog on the Wallhaven screen. The trimmed text is parsed as a page
 * number. A page after the current one but not past the last one in the captured Meta moves the
 * shared view model there and schedules a load; anything else shows a snackbar.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.caldanex.brirerio.models.wallhaven.Meta;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public final class PageJumpDialogClickListener implements DialogInterface.OnClickListener {
    public final WallhavenActivity activity;
    public final TextInputEditText pageInput;
    public final Meta meta;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WallhavenActivity activity = this.activity;
        TextInputEditText pageInput = this.pageInput;
        Meta meta = this.meta;
        Objects.requireNonNull(activity);
        if (pageInput.getText() != null) {
            try {
                int parseInt = Integer.parseInt(pageInput.getText().toString().trim());
                // With current page 3 and last page 10, input 7 sets page 7 and loads, while 3 or
                // 11 get the limit snackbar.
                if (parseInt > meta.getCurrentPage() && parseInt <= meta.getLastPage()) {
                    app.wallpaper.viewmodel.WallhavenViewModel viewModel = WallhavenActivity.havenViewModel;
                    viewModel.setPage(parseInt);
                    viewModel.scheduleLoad();
                } else {
                    activity.showSnackbar("Please provide input under the max page limit!");
                }
            } catch (NumberFormatException e) {
                // Blank text lands here too, since parseInt throws on an empty string, as does
                // text like "abc".
                activity.showSnackbar("Only positive number input required!");
                e.printStackTrace();
            }
        } else {
            activity.showSnackbar("No input provided!");
        }
    }

    public PageJumpDialogClickListener(WallhavenActivity activity, TextInputEditText pageInput, Meta meta) {
        this.activity = activity;
        this.pageInput = pageInput;
        this.meta = meta;
    }
}
