package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import auth.UserInfo;

/** Stand-in for Firebase's phone second factor. */
public final class PhoneMultiFactorInfo extends UserInfo {
    private final String uid;
    private final String displayName;
    private final long enrollmentTimestamp;
    private final String phoneNumber;

    public PhoneMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, String phoneNumber) {
        this.uid = uid;
        this.displayName = displayName;
        this.enrollmentTimestamp = enrollmentTimestamp;
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Writes the four fields as bare values in this order, which CREATOR reads back; Firebase's
     * class writes a SafeParcelable layout with field headers instead.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uid);
        parcel.writeString(displayName);
        parcel.writeLong(enrollmentTimestamp);
        parcel.writeString(phoneNumber);
    }

    public static final Parcelable.Creator<PhoneMultiFactorInfo> CREATOR = new Parcelable.Creator<PhoneMultiFactorInfo>() {
        @Override
        public PhoneMultiFactorInfo createFromParcel(Parcel parcel) {
            return new PhoneMultiFactorInfo(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString());
        }

        @Override
        public PhoneMultiFactorInfo[] newArray(int size) {
            return new PhoneMultiFactorInfo[size];
        }
    };
}
