/*
 * Handles the generate button of the category dialog. It checks that a category was picked and
 * that the typed count is a whole number from 1 to 100, then asks the activity's view model to
 * load that many wallpapers for that category. Each rejected input ends in a toast naming the
 * problem.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.mobile.MobileCategory;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class CategoryCountDialogListener implements DialogInterface.OnClickListener {
    public final CreatePlaylistActivity activity;
    public final TextInputLayout inputLayout;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CreatePlaylistActivity activity = this.activity;
        TextInputLayout inputLayout = this.inputLayout;
        int selectedIndex = activity.viewModel.lastIndex;
        String message;
        // A lastIndex of -1 means no category has been picked, which leads to the
        // no_category_selected toast.
        if (selectedIndex != -1) {
            EditText editText = inputLayout.getEditText();
            if (editText != null && editText.getText() != null) {
                try {
                    // Empty or non-numeric text makes parseInt throw, and the catch turns that
                    // into a toast of the exception's message; an index past the end of the
                    // category list in get below ends up there too.
                    int count = Integer.parseInt(editText.getText().toString());
                    Log.d(CreatePlaylistActivity.TAG, "createCategoriesDialog: count = " + count);
                    // Both bounds are inclusive: "1" and "100" load, while "0", "-5" and "150"
                    // show the max_count_100 toast.
                    if (count > 0 && count <= 100) {
                        List<MobileCategory> categories = activity.viewModel.categoriesLiveData.getValue();
                        // With no categories loaded, the click returns without loading anything or
                        // showing a toast.
                        if (categories != null && categories.size() > 0) {
                            activity.viewModel.loadWallpapers(categories.get(selectedIndex), count);
                        }
                        return;
                    }
                    activity.showToast(activity.getString(R.string.max_count_100));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    message = e.getLocalizedMessage();
                }
            } else {
                message = activity.getString(R.string.required_count);
            }
        } else {
            message = activity.getString(R.string.no_category_selected);
        }
        activity.showToast(message);
    }

    public CategoryCountDialogListener(CreatePlaylistActivity createPlaylistActivity, TextInputLayout textInputLayout) {
        this.activity = createPlaylistActivity;
        this.inputLayout = textInputLayout;
    }
}
