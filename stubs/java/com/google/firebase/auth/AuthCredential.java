/*
 * Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served): carries the Google id
 * token handed to FirebaseAuth.signInWithCredential.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
