/*
 * Click listener that makes a view act as a back button, sending each click to the About
 * activity's onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.AboutActivity;

public final class AboutBackPressListener implements View.OnClickListener {
    public final AboutActivity activity;


    public AboutBackPressListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
