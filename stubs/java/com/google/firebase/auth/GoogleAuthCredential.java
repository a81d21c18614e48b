package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

/** Stand-in for Firebase's Google credential. */
public final class GoogleAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    /**
     * Accepts two null tokens; Firebase's Google credential throws IllegalArgumentException then.
     */
    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    public static VerifyAssertionRequest toRequest(GoogleAuthCredential credential, String intentHash) {
        return new VerifyAssertionRequest("google.com", credential.idToken, credential.accessToken, null, intentHash);
    }
}
