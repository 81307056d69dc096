package app.listeners;

import android.content.DialogInterface;

import com.caldanex.brirerio.views.activities.MainActivity;

public final class ClearDataClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public ClearDataClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        MainActivity activity = this.activity;
        dialog.cancel();
        // Signs out of Firebase and Google; the local data stays, as the dialog's message says.
        activity.firebaseAuth.signOut();
        activity.googleSignInClient.signOut().addOnCompleteListener(activity, new SignInResultListener(activity));
    }
}
