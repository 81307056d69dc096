/*
 * Sends a view click to the SmartActivity's OnBackPressedDispatcher, so any registered back
 * callbacks run before the default back handling.
 */
package app.listeners.auto;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.caldanex.brirerio.views.activities.auto.SmartActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final SmartActivity activity;

    @Override
    public final void onClick(View view) {
        // Widened to ComponentActivity, where getOnBackPressedDispatcher is declared.
        ComponentActivity activity = this.activity;
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public BackPressClickListener(SmartActivity activity) {
        this.activity = activity;
    }
}
