package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.to;

/** Stand-in for Firebase's GitHub credential. */
public final class f_2 extends a_2 {
    private final String accessToken;

    public f_2(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "github.com";
    }

    public static to q0(f_2 credential, String intentHash) {
        return new to("github.com", null, credential.accessToken, null, intentHash);
    }
}
