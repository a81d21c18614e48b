package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.to;

/** Stand-in for Firebase's Google credential. */
public final class g_2 extends a_2 {
    private final String idToken;
    private final String accessToken;

    public g_2(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    public static to q0(g_2 credential, String intentHash) {
        return new to("google.com", credential.idToken, credential.accessToken, null, intentHash);
    }
}
