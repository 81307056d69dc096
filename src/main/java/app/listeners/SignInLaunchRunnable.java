package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertController;

import com.caldanex.brirerio.R;
import com.caldanex.brirerio.views.activities.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInLaunchRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.firebaseAuth.f != null) {
            d.f.a.d.n.b_2 dialogBuilder = new d.f.a.d.n.b_2(activity, R.style.MaterialAlertDialogTheme);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_logout, null);
            dialogBuilder.a_4.d = drawable;
            String title = activity.getString(R.string.sign_out_q);
            dialogBuilder.a_4.e = title;
            String message = activity.getString(R.string.sign_out_confirm_message);
            AlertController.b_2 alertParams = dialogBuilder.a_4;
            alertParams.g = message;
            alertParams.n = false;
            dialogBuilder.g(activity.getString(R.string.confirm), new ClearDataClickListener(activity));
            dialogBuilder.e(activity.getString(R.string.cancel), CancelDialogClickListener.INSTANCE);
            dialogBuilder.a().show();
        } else {
            d.f.a.b.b.a.e.a signInClient = activity.googleSignInClient;
            Context context = signInClient.a_4;
            int mode = signInClient.e();
            int modeIndex = mode - 1;
            if (mode == 0) {
                throw null;
            }
            Intent intent;
            if (modeIndex != 2) {
                if (modeIndex != 3) {
                    GoogleSignInOptions options = signInClient.d_5;
                    d.f.a.b.b.a.e.c.m_2.a.a("getNoImplementationSignInIntent()");
                    intent = d.f.a.b.b.a.e.c.m_2.a(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    intent = d.f.a.b.b.a.e.c.m_2.a(context, signInClient.d_5);
                }
            } else {
                GoogleSignInOptions options = signInClient.d_5;
                d.f.a.b.b.a.e.c.m_2.a.a("getFallbackSignInIntent()");
                intent = d.f.a.b.b.a.e.c.m_2.a(context, options);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            }
            activity.startActivityForResult(intent, 9001);
        }
    }

    public SignInLaunchRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
