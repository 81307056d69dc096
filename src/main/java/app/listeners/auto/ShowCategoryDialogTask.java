package app.listeners.auto;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertController;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.auto.UpdatePlaylistActivity;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Builds and shows the dialog that generates new wallpapers from a chosen category.
 */
public final class ShowCategoryDialogTask implements Runnable {
    public final UpdatePlaylistActivity activity;

    @Override
    public final void run() {
        // Inflated with no parent because the view becomes the dialog's custom content below.
        View view = activity.getLayoutInflater().inflate(R.layout.item_category_selection, null);
        MaterialAutoCompleteTextView categoryView = (MaterialAutoCompleteTextView) view.findViewById(R.id.mtv_category);
        TextInputLayout countLayout = (TextInputLayout) view.findViewById(R.id.countLayoutId);
        d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(activity, R.style.MaterialAlertDialogTheme);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.wallpaper_icon, null);
        builder.a_4.d = drawable;
        builder.i(R.string.generate_new_wallpapers);
        AlertController.b_2 params = builder.a_4;
        params.s = view;
        params.n = false;
        // The generate button is given countLayout. Cancel uses the shared stateless listener.
        builder.f(R.string.generate_, new GenerateWallpapersClickListener(activity, countLayout));
        builder.d(R.string.cancel, CategoryCancelClickListener.INSTANCE);
        // ArrayAdapter wraps activity.categoryNames itself, the list CategoryObserver refills in
        // place.
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.dropdown_menu_popup_item, activity.categoryNames);
        // Fixed drop-down height of 500 pixels.
        categoryView.setDropDownHeight(500);
        categoryView.setAdapter(adapter);
        categoryView.setOnItemClickListener(new CategoryItemClickListener(activity));
        (activity.alertDialog = builder.a()).show();
    }

    public ShowCategoryDialogTask(UpdatePlaylistActivity activity) {
        this.activity = activity;
    }
}
