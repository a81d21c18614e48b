package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

/** Stand-in for Firebase's Facebook credential. */
public final class FacebookAuthCredential extends AuthCredential {
    private final String accessToken;

    /**
     * This constructor takes an empty or null token, while Firebase's rejects one.
     */
    public FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }

    public static VerifyAssertionRequest toRequest(FacebookAuthCredential credential, String intentHash) {
        return new VerifyAssertionRequest("facebook.com", null, credential.accessToken, null, intentHash);
    }
}
