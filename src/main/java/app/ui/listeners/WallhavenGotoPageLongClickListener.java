/*
 * On a long press, offers a dialog to jump to a page of Wallhaven results, using the last page
 * from the view model's Meta in the prompt. The text field and the Meta go to
 * PageJumpDialogClickListener, which handles Done.
 */
package app.ui.listeners;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.view.View;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.wallhaven.Meta;
import com.caldanex.brirerio.views.activities.navigation_drawer.WallhavenActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

public final class WallhavenGotoPageLongClickListener implements View.OnLongClickListener {
    public final WallhavenActivity activity;

    public WallhavenGotoPageLongClickListener(WallhavenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        WallhavenActivity wallhavenActivity = activity;
        Meta meta = WallhavenActivity.havenViewModel.metaLive.getValue();
        // Without Meta no page count is known, so a snackbar replaces the dialog.
        if (meta == null) {
            wallhavenActivity.showSnackbar("No pages available to goto.");
            return true;
        }
        // Inflated with a null parent because the dialog becomes its container through setView.
        View dialogView = wallhavenActivity.getLayoutInflater().inflate(R.layout.item_dialog_page, null);
        TextInputEditText pageInput = dialogView.findViewById(R.id.et_page);
        MaterialAlertDialogBuilder pageDialogBuilder = new MaterialAlertDialogBuilder(wallhavenActivity, R.style.MaterialAlertDialogTheme);
        pageDialogBuilder.setIcon(wallhavenActivity.getResources().getDrawable(R.drawable.ic_switch_page_24, null));
        pageDialogBuilder.setTitle("Goto specific page?");
        // The max_page_visit string is filled with the last page number, using the English locale
        // so the digits stay ASCII on any device.
        pageDialogBuilder.setMessage(String.format(Locale.ENGLISH,
                wallhavenActivity.getString(R.string.max_page_visit),
                meta.getLastPage()));
        pageDialogBuilder.setView(dialogView);
        pageDialogBuilder.setCancelable(true);
        pageDialogBuilder.setPositiveButton(wallhavenActivity.getString(R.string.done), new PageJumpDialogClickListener(wallhavenActivity, pageInput, meta));
        pageDialogBuilder.setNegativeButton(wallhavenActivity.getString(R.string.cancel), NoOpDialogClickListener.instance);
        pageDialogBuilder.create().show();
        // Returning true consumes the long press, so a normal click does not also fire.
        return true;
    }
}
