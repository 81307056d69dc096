/*
 * Sign-in button action that depends on auth state. With a signed-in Firebase user, it shows a
 * confirm dialog whose positive button runs ClearDataClickListener and whose negative button only
 * closes the dialog. With no user, it launches the Google sign-in intent and waits for its result.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;


import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInLaunchRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.firebaseAuth.getCurrentUser() != null) {
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_logout, null);
            dialogBuilder.setIcon(drawable);
            String title = activity.getString(R.string.sign_out_q);
            dialogBuilder.setTitle(title);
            String message = activity.getString(R.string.sign_out_confirm_message);
            dialogBuilder.setMessage(message);
            // Not cancelable, so back or a tap outside cannot dismiss it; the user has to pick one
            // of the two buttons.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(activity.getString(R.string.confirm), new ClearDataClickListener(activity));
            dialogBuilder.setNegativeButton(activity.getString(R.string.cancel), CancelDialogClickListener.INSTANCE);
            dialogBuilder.create().show();
        } else {
            GoogleSignInClient signInClient = activity.googleSignInClient;
            Intent intent = signInClient.getSignInIntent();
            // The activity's result handler has to match request code 9001 to pick up this sign-in
            // result.
            activity.startActivityForResult(intent, 9001);
        }
    }

    public SignInLaunchRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
