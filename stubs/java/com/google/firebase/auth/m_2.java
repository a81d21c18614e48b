package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import auth.UserInfo;

/** Stand-in for Firebase's phone second factor. */
public final class m_2 extends UserInfo {
    private final String uid;
    private final String displayName;
    private final long enrollmentTimestamp;
    private final String phoneNumber;

    public m_2(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uid);
        parcel.writeString(displayName);
        parcel.writeLong(enrollmentTimestamp);
        parcel.writeString(phoneNumber);
    }

    public static final Parcelable.Creator<m_2> CREATOR = new Parcelable.Creator<m_2>() {
        @Override
        public m_2 createFromParcel(Parcel parcel) {
            return new m_2(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString());
        }

        @Override
        public m_2[] newArray(int size) {
            return new m_2[size];
        }
    };
}
