package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the sign-in backend's token response. */
public final class GetTokenResponse implements Parcelable {
    private final String idToken;
    private final String accessToken;
    private final long expiresInSeconds;
    private final long issuedAtMillis;

    public GetTokenResponse(String idToken, String accessToken, long expiresInSeconds, long issuedAtMillis) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.expiresInSeconds = expiresInSeconds;
        this.issuedAtMillis = issuedAtMillis;
    }

    public String getIdToken() {
        return idToken;
    }

    public long getExpiresIn() {
        return expiresInSeconds;
    }

    public long getIssuedAt() {
        return issuedAtMillis;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(idToken);
        parcel.writeString(accessToken);
        parcel.writeLong(expiresInSeconds);
        parcel.writeLong(issuedAtMillis);
    }

    public static final Creator<GetTokenResponse> CREATOR = new Creator<GetTokenResponse>() {
        @Override
        public GetTokenResponse createFromParcel(Parcel parcel) {
            return new GetTokenResponse(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong());
        }

        @Override
        public GetTokenResponse[] newArray(int size) {
            return new GetTokenResponse[size];
        }
    };
}
