package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;

/** Stand-in for Firebase's Play Games credential. */
public final class PlayGamesAuthCredential extends AuthCredential {
    private final String serverAuthCode;

    /**
     * This constructor takes an empty or null server auth code, while Firebase's rejects one.
     */
    public PlayGamesAuthCredential(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    @Override
    public String getProvider() {
        return "playgames.google.com";
    }

    public static VerifyAssertionRequest toRequest(PlayGamesAuthCredential credential, String intentHash) {
        return new VerifyAssertionRequest("playgames.google.com", null, credential.serverAuthCode, null, intentHash);
    }
}
