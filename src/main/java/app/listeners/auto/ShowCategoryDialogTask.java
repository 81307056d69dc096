/*
 * Builds and shows a non-cancelable dialog where the user picks a category from
 * activity.categoryNames and fills a count field. The positive button passes the count layout to
 * CategoryCountClickListener, and the negative button goes to OptionsDialogCloseListener.
 */
package app.listeners.auto;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.widget.ArrayAdapter;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class ShowCategoryDialogTask implements Runnable {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void run() {
        // Inflated without a parent because the dialog builder attaches the view itself.
        View view = activity.getLayoutInflater().inflate(R.layout.item_category_selection, null);
        MaterialAutoCompleteTextView categoryView = (MaterialAutoCompleteTextView) view.findViewById(R.id.mtv_category);
        TextInputLayout countLayout = (TextInputLayout) view.findViewById(R.id.countLayoutId);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.wallpaper_icon, null);
        builder.setIcon(drawable);
        builder.setTitle(R.string.generate_new_wallpapers);
        builder.setView(view);
        // Not cancelable, so back presses and outside touches do not close it; only the buttons
        // do.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.generate_, new CategoryCountClickListener(activity, countLayout));
        builder.setNegativeButton(R.string.cancel, OptionsDialogCloseListener.INSTANCE);
        // The adapter reads categoryNames as filled by CategoryObserver; an empty list gives an
        // empty dropdown.
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.dropdown_menu_popup_item, activity.categoryNames);
        // Caps the dropdown at 500 pixels, so a long category list scrolls.
        categoryView.setDropDownHeight(500);
        categoryView.setAdapter(adapter);
        // Picking a dropdown entry goes to PlaylistItemClickListener with the activity.
        categoryView.setOnItemClickListener(new PlaylistItemClickListener(activity));
        (activity.dialog = builder.create()).show();
    }

    public ShowCategoryDialogTask(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
