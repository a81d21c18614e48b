package com.google.firebase.auth;

/** Stand-in for Firebase's auth credential: proof of a sign-in at one provider. */
public abstract class AuthCredential {
    public abstract String getProvider();
}
