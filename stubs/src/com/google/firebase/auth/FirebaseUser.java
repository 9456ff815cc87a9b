// Stand-in for the unserved firebase-auth library (see FirebaseAuth).
package com.google.firebase.auth;

/** A signed-in account, known by its id. */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
