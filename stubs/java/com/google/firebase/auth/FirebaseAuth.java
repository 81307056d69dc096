/*
 * Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served). The current user is the
 * one the run supplies (see FirebaseUser; absent = not signed in) until signOut; signing in with a
 * Google credential signs that user in again, and fails when the run supplies none.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile boolean signedOut;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return signedOut ? null : FirebaseUser.fromRun();
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = FirebaseUser.fromRun();
        if (credential.idToken == null || user == null || !credential.idToken.equals(user.getUid())) {
            return Tasks.forException(new Exception("The credential does not match a user of this run"));
        }
        signedOut = false;
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void signOut() {
        signedOut = true;
    }
}
