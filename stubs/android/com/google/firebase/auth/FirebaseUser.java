// Stand-in for the sign-in service's FirebaseUser: an account made by the FirebaseAuth stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    String password;

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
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

    /** The account signs in with the new password from now on. */
    public Task<Void> updatePassword(String password) {
        synchronized (FirebaseAuth.getInstance()) {
            this.password = password;
        }
        return Tasks.forResult(null);
    }
}
