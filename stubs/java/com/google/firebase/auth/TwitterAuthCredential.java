package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.to;

/** Stand-in for Firebase's Twitter credential. */
public final class TwitterAuthCredential extends AuthCredential {
    private final String token;
    private final String secret;

    public TwitterAuthCredential(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "twitter.com";
    }

    public static to toRequest(TwitterAuthCredential credential, String intentHash) {
        return new to("twitter.com", null, credential.token, credential.secret, intentHash);
    }
}
