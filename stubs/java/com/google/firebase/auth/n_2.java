package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.to;

/** Stand-in for Firebase's Play Games credential. */
public final class n_2 extends a_2 {
    private final String serverAuthCode;

    public n_2(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    @Override
    public String getProvider() {
        return "playgames.google.com";
    }

    public static to q0(n_2 credential, String intentHash) {
        return new to("playgames.google.com", null, credential.serverAuthCode, null, intentHash);
    }
}
