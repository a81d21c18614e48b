package com.google.firebase.auth;

/** Stand-in for Firebase's auth credential: proof of a sign-in at one provider. */
public abstract class a_2 {
    public abstract String getProvider();
}
