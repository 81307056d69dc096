package app.ui.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.navigation_drawer.SettingsActivity;

import java.util.Objects;

/**
 * Opens a single-choice dialog for the wallpaper search engine. The stored "Engine" preference
 * decides which row starts checked.
 */
public final class SearchEngineClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    @Override
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        Objects.requireNonNull(activity);
        CharSequence[] sequences = {"Unsplash (Default)", "Wallhaven", "Both (Unsplash & Wallhaven)"};
        // A one-element array, so the choice listener and the Done listener read and write the
        // same selection.
        int[] selection = {0};
        // Stored values 0, 1 and 2 check the rows in that order. Any other value leaves row 0
        // checked.
        int intValue = activity.prefs.getInt("Engine", 0);
        if (intValue != 0) {
            if (intValue != 1) {
                if (intValue == 2) {
                    selection[0] = 2;
                }
            } else {
                selection[0] = 1;
            }
        } else {
            selection[0] = 0;
        }
        d.f.a.d.n.b_2 builder = new d.f.a.d.n.b_2(activity, R.style.MaterialAlertDialogTheme);
        builder.a_4.e = "Select search engine for wallpapers";
        Drawable drawable = activity.getResources().getDrawable(R.drawable.search_24dp, null);
        AlertController.b_2 params = builder.a_4;
        params.d = drawable;
        int checkedItem = selection[0];
        SettingsChoiceListener choiceListener = new SettingsChoiceListener(selection);
        params.p = sequences;
        params.r = choiceListener;
        params.u = checkedItem;
        params.t = true;
        EngineDialogListener doneListener = new EngineDialogListener(activity, selection);
        params.h = "Done";
        params.i = doneListener;
        CancelSettingsLogListener cancelListener = CancelSettingsLogListener.INSTANCE;
        params.j = "Cancel";
        params.k = cancelListener;
        builder.a();
        builder.b();
    }

    public SearchEngineClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
}
