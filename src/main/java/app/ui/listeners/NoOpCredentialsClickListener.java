/*
 * Singleton click handler for the credentials screen whose onClick only reads
 * CredentialsActivity.simpleName into a local, so a click triggers no action.
 */
package app.ui.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.navigation_drawer.CredentialsActivity;

public final class NoOpCredentialsClickListener implements View.OnClickListener {
    public static final NoOpCredentialsClickListener instance = new NoOpCredentialsClickListener();

    @Override
    public final void onClick(View view) {
        String simpleName = CredentialsActivity.simpleName;
    }
}
