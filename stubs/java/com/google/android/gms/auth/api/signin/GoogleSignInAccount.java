/*
 * Stand-in for Google sign-in's GoogleSignInAccount (play-services-auth is not served). The account
 * is the one the run supplies: system property or environment variable BRIRERIO_SIGNIN_EMAIL and
 * BRIRERIO_SIGNIN_UID (absent = no account, not signed in). Its id token is the uid.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String email;

    GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    /** The run's account, or null when the run supplies none. */
    static GoogleSignInAccount fromRun() {
        String uid = setting("BRIRERIO_SIGNIN_UID");
        String email = setting("BRIRERIO_SIGNIN_EMAIL");
        return uid == null || email == null ? null : new GoogleSignInAccount(uid, email);
    }

    public static String setting(String name) {
        String value = System.getProperty(name, System.getenv(name));
        return value == null || value.isEmpty() ? null : value;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return id;
    }
}
