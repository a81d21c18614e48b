package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.to;

/** Stand-in for Firebase's Twitter credential. */
public final class o_2 extends a_2 {
    private final String token;
    private final String secret;

    public o_2(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public String getProvider() {
        return "twitter.com";
    }

    public static to q0(o_2 credential, String intentHash) {
        return new to("twitter.com", null, credential.token, credential.secret, intentHash);
    }
}
