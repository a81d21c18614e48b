package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.to;

/** Stand-in for Firebase's Facebook credential. */
public final class d_2 extends a_2 {
    private final String accessToken;

    public d_2(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "facebook.com";
    }

    public static to q0(d_2 credential, String intentHash) {
        return new to("facebook.com", null, credential.accessToken, null, intentHash);
    }
}
