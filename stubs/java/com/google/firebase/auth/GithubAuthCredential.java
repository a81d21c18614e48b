package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

/** Stand-in for Firebase's GitHub credential. */
public final class GithubAuthCredential extends AuthCredential {
    private final String accessToken;

    /**
     * This constructor takes an empty or null token, while Firebase's rejects one.
     */
    public GithubAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "github.com";
    }

    public static VerifyAssertionRequest toRequest(GithubAuthCredential credential, String intentHash) {
        return new VerifyAssertionRequest("github.com", null, credential.accessToken, null, intentHash);
    }
}
