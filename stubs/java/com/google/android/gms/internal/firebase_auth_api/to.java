package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the sign-in backend's verify-assertion request: a provider's tokens. */
public final class to implements Parcelable {
    private final String providerId;
    private final String idToken;
    private final String accessToken;
    private final String secret;
    private final String intentHash;
    private boolean returnSecureToken;

    public to(String providerId, String idToken, String accessToken, String secret, String intentHash) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.secret = secret;
        this.intentHash = intentHash;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSecret() {
        return secret;
    }

    public String getIntentHash() {
        return intentHash;
    }

    public to r0(boolean returnSecureToken) {
        this.returnSecureToken = returnSecureToken;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(providerId);
        parcel.writeString(idToken);
        parcel.writeString(accessToken);
        parcel.writeString(secret);
        parcel.writeString(intentHash);
        parcel.writeInt(returnSecureToken ? 1 : 0);
    }

    public static final Creator<to> CREATOR = new Creator<to>() {
        @Override
        public to createFromParcel(Parcel parcel) {
            to request = new to(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString());
            return request.r0(parcel.readInt() != 0);
        }

        @Override
        public to[] newArray(int size) {
            return new to[size];
        }
    };
}
