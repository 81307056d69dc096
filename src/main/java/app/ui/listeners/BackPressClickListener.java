/*
 * Routes a tap through the activity's OnBackPressedDispatcher. Back callbacks registered with it
 * get the first chance to handle the press before the default behaviour runs.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final CredentialsActivity credentialsActivity;

    public BackPressClickListener(CredentialsActivity credentialsActivity) {
        this.credentialsActivity = credentialsActivity;
    }

    @Override
    public final void onClick(final View view) {
        final ComponentActivity credentialsActivity = this.credentialsActivity;

        // Fails at once with a NullPointerException if no activity was supplied, before the
        // dispatcher is touched.
        Intrinsics.checkNotNullParameter(credentialsActivity, "this$0");
        credentialsActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
