package com.google.firebase.remoteconfig;

/** Stand-in for remote config's settings; the stand-in fetches nothing, so none are read. */
public final class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    /**
     * Has none of Firebase's fetch interval or timeout setters.
     */
    public static final class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
