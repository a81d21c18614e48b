package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the sign-in backend's token response. */
public final class sn implements Parcelable {
    private final String idToken;
    private final String accessToken;
    private final long expiresInSeconds;
    private final long issuedAtMillis;

    public sn(String idToken, String accessToken, long expiresInSeconds, long issuedAtMillis) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.expiresInSeconds = expiresInSeconds;
        this.issuedAtMillis = issuedAtMillis;
    }

    public String r0() {
        return idToken;
    }

    public long s0() {
        return expiresInSeconds;
    }

    public long u0() {
        return issuedAtMillis;
    }

    public String v0() {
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

    public static final Creator<sn> CREATOR = new Creator<sn>() {
        @Override
        public sn createFromParcel(Parcel parcel) {
            return new sn(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong());
        }

        @Override
        public sn[] newArray(int size) {
            return new sn[size];
        }
    };
}
