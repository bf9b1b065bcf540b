// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication): a signed-in account.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    public FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    /** The account's uid. */
    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
