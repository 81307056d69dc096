/*
 * Click listener that acts as a back button for the specials screen, sending each click straight
 * to the activity's onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.SpecialsActivity;

public final class SpecialsBackPressListener implements View.OnClickListener {
    public final SpecialsActivity activity;

    public SpecialsBackPressListener(SpecialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
