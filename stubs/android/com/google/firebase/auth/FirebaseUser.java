// Stand-in for the sign-in service's FirebaseUser: an account made by the FirebaseAuth stand-in.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** Accounts made from a mail and password have no display name. */
    public String getDisplayName() {
        return null;
    }
}
