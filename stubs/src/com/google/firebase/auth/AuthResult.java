// Stand-in for the unserved firebase-auth library (see FirebaseAuth).
package com.google.firebase.auth;

/** The outcome of a sign-in. */
public interface AuthResult {
    FirebaseUser getUser();
}
