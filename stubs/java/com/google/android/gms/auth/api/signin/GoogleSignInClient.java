/*
 * Stand-in for Google sign-in's GoogleSignInClient (play-services-auth is not served). Its sign-in
 * intent opens no Google UI; the result is read by GoogleSignIn.getSignedInAccountFromIntent, which
 * answers with the account the run supplies.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
