// Stand-in for the unserved firebase-auth library: only the members this app calls, written from
// its callers (LoginActivity signs in with signInAnonymously(), AdvanceSettingFragment signs out).
// A sign-in service is not rebuilt here: this one gives each sign-in a new account id at once.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** The app's sign-in service: one per process, holding the signed-in user. */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs in as a new anonymous account, or as the signed-in one when there is one. */
    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString());
        }
        final FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }

    /** Forgets the signed-in user; calling it when no one is signed in does nothing. */
    public void signOut() {
        currentUser = null;
    }
}
