/*
 * Click handler that performs no action. DownloadSuccessHandler uses its single shared instance
 * for the Snackbar close button.
 */
package app.profile.listeners;

import android.view.View;

import com.caldanex.brirerio.views.activities.profile.GetProfileActivity;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        String TAG = GetProfileActivity.TAG;
    }
}
