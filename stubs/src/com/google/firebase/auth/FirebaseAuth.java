// Stand-in for the unserved firebase-auth library: only the members this app calls, written from
// its callers (AdvanceSettingFragment.clearUserData calls getInstance().signOut()).
package com.google.firebase.auth;

/** The app's sign-in service: one per process, holding whether a user is signed in. */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    // The app signs in through its own server, never through this service, so nothing sets it.
    private volatile boolean signedIn;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Forgets the signed-in user; calling it when no one is signed in does nothing. */
    public void signOut() {
        signedIn = false;
    }
}
