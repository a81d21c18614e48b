package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.to;

/** Stand-in for Firebase's Facebook credential. */
public final class FacebookAuthCredential extends AuthCredential {
    private final String accessToken;

    public FacebookAuthCredential(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }

    public static to toRequest(FacebookAuthCredential credential, String intentHash) {
        return new to("facebook.com", null, credential.accessToken, null, intentHash);
    }
}
