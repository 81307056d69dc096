/*
 * Handles the OK button of a count dialog. It reads a wallpaper count from the text field and asks
 * the view model to load that many wallpapers for the category at currentIndex. Each failed check
 * ends in a toast: no category selected (index -1), no text, a count outside 1 to 100, or text
 * that does not parse.
 */
package app.listeners.auto;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.models.mobile.MobileCategory;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class CategoryCountClickListener implements DialogInterface.OnClickListener {
    public final UpdatePlaylistActivity activity;
    public final TextInputLayout inputLayout;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UpdatePlaylistActivity activity = this.activity;
        TextInputLayout inputLayout = this.inputLayout;
        // An index of -1 is treated as no category picked, and the check skips straight to that
        // message.
        int lastIndex = activity.viewModel.currentIndex;
        String errorMessage;
        if (lastIndex != -1) {
            EditText editText = inputLayout.getEditText();
            if (editText == null || editText.getText() == null) {
                errorMessage = activity.getString(R.string.required_count);
            } else {
                try {
                    // Empty or non-numeric text such as "abc" throws NumberFormatException, which
                    // the catch below turns into a toast of its message.
                    int nCount = Integer.parseInt(editText.getText().toString());
                    Log.d(UpdatePlaylistActivity.TAG, "createCategoriesDialog: count = " + nCount);
                    // Only 1 through 100 pass; for example, 0 or 150 falls through to the
                    // max-count message.
                    if (nCount > 0 && nCount <= 100) {
                        List<MobileCategory> value = activity.viewModel.categories.getValue();
                        // If the category list is still null or empty, nothing loads, but the
                        // method still returns without a toast.
                        if (value != null && value.size() > 0) {
                            // An index past the end of the list throws here, and the catch below
                            // reports it as a toast as well.
                            MobileCategory category = value.get(lastIndex);
                            activity.viewModel.loadCategoryWallpapers(category, nCount);
                        }
                        // Returning here skips the toast at the end, which is reached only on an
                        // error.
                        return;
                    } else {
                        errorMessage = activity.getString(R.string.max_count_100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMessage = e.getLocalizedMessage();
                }
            }
        } else {
            errorMessage = activity.getString(R.string.no_category_selected);
        }
        activity.showToast(errorMessage);
    }

    public CategoryCountClickListener(UpdatePlaylistActivity activity, TextInputLayout inputLayout) {
        this.activity = activity;
        this.inputLayout = inputLayout;
    }
}
