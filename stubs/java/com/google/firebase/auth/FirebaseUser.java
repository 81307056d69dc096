/*
 * Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served). The user is the one the
 * run supplies: system property or environment variable BRIRERIO_SIGNIN_UID and
 * BRIRERIO_SIGNIN_EMAIL; the display name is the email's local part; no photo.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    /** The run's user, or null when the run supplies none. */
    static FirebaseUser fromRun() {
        String uid = GoogleSignInAccount.setting("BRIRERIO_SIGNIN_UID");
        String email = GoogleSignInAccount.setting("BRIRERIO_SIGNIN_EMAIL");
        return uid == null || email == null ? null : new FirebaseUser(uid, email);
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@'));
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
