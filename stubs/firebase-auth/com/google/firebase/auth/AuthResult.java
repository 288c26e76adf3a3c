// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): the account that a
// sign-in or sign-up gave.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
