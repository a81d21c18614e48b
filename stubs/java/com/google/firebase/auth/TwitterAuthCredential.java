package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

/** Stand-in for Firebase's Twitter credential. */
public final class TwitterAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    /**
     * This constructor takes an empty or null token or secret, while Firebase's rejects either.
     */
    public TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "twitter.com";
    }

    public static VerifyAssertionRequest toRequest(TwitterAuthCredential credential, String intentHash) {
        return new VerifyAssertionRequest("twitter.com", null, credential.token, credential.secret, intentHash);
    }
}
