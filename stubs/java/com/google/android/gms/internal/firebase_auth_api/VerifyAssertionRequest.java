package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the sign-in backend's verify-assertion request: a provider's tokens. */
public final class VerifyAssertionRequest implements Parcelable {
    private final String providerId;
    private final String idToken;
    private final String accessToken;
    private final String secret;
    private final String intentHash;
    private boolean returnSecureToken;

    public VerifyAssertionRequest(String providerId, String idToken, String accessToken, String secret,
            String intentHash) {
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

    public VerifyAssertionRequest setReturnSecureToken(boolean returnSecureToken) {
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

    public static final Creator<VerifyAssertionRequest> CREATOR = new Creator<VerifyAssertionRequest>() {
        @Override
        public VerifyAssertionRequest createFromParcel(Parcel parcel) {
            VerifyAssertionRequest request = new VerifyAssertionRequest(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString());
            return request.setReturnSecureToken(parcel.readInt() != 0);
        }

        @Override
        public VerifyAssertionRequest[] newArray(int size) {
            return new VerifyAssertionRequest[size];
        }
    };
}
