package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.to;

/** Stand-in for Firebase's Play Games credential. */
public final class PlayGamesAuthCredential extends AuthCredential {
    private final String serverAuthCode;

    public PlayGamesAuthCredential(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    @Override
    public String getProvider() {
        return "playgames.google.com";
    }

    public static to toRequest(PlayGamesAuthCredential credential, String intentHash) {
        return new to("playgames.google.com", null, credential.serverAuthCode, null, intentHash);
    }
}
