/*
 * Builds and shows the dialog in which a category is chosen from a dropdown and a wallpaper count
 * is typed. The dropdown lists the activity's selectedNames and reports picks to
 * CreatePlaylistItemClickListener. The generate button hands the count field to
 * CategoryCountDialogListener, which reads the view model's lastIndex and refuses -1. Being a
 * Runnable, the work can be scheduled rather than run in place.
 */
package app.listeners.auto;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.CreatePlaylistActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class CategoryDialogRunnable implements Runnable {
    public final CreatePlaylistActivity activity;

    @Override
    public final void run() {
        CreatePlaylistActivity activity = this.activity;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.item_category_selection, null);
        MaterialAutoCompleteTextView categoryView = dialogView.findViewById(R.id.mtv_category);
        TextInputLayout countLayout = dialogView.findViewById(R.id.countLayoutId);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
        Drawable icon = activity.getResources().getDrawable(R.drawable.wallpaper_icon, null);
        builder.setIcon(icon);
        builder.setTitle(R.string.generate_new_wallpapers);
        builder.setView(dialogView);
        // Not cancelable, so the dialog is left through its buttons rather than by a back press or
        // an outside tap.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.generate_, new CategoryCountDialogListener(activity, countLayout));
        builder.setNegativeButton(R.string.cancel, OptionsDialogCloseListener.INSTANCE);
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.dropdown_menu_popup_item, activity.selectedNames);
        // The height is in pixels and caps how tall the list of names grows before it scrolls.
        categoryView.setDropDownHeight(500);
        categoryView.setAdapter(adapter);
        categoryView.setOnItemClickListener(new CreatePlaylistItemClickListener(activity));
        builder.create().show();
    }

    public CategoryDialogRunnable(CreatePlaylistActivity createPlaylistActivity) {
        this.activity = createPlaylistActivity;
    }
}
