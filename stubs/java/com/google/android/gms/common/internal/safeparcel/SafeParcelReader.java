package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelWriter;

/** Stand-in for Play services' safe-parcel reader, for the format that parcel.ParcelWriter writes. */
public final class SafeParcelReader {
    private SafeParcelReader() {
    }

    /** Reads an object header; returns the position where the object ends. */
    public static int t(Parcel parcel) {
        int magic = parcel.readInt();
        if (magic != ParcelWriter.OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(magic));
        }
        int length = parcel.readInt();
        int start = parcel.dataPosition();
        if (length < 0 || start + length > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + (start + length));
        }
        return start + length;
    }

    /** Reads a field header. */
    public static int m(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field number of a field header. */
    public static int j(int header) {
        return header & 0xFFFF;
    }

    /** Reads the field's length; returns its end, or -1 for a null (empty) field. */
    private static int fieldEnd(Parcel parcel) {
        int length = parcel.readInt();
        return length == 0 ? -1 : parcel.dataPosition() + length;
    }

    private static <T> T end(Parcel parcel, int end, T value) {
        parcel.setDataPosition(end);
        return value;
    }

    /** A string. */
    public static String d(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        return end < 0 ? null : end(parcel, end, parcel.readString());
    }

    /** A string list. */
    public static ArrayList<String> f(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        return end < 0 ? null : end(parcel, end, parcel.createStringArrayList());
    }

    /** A list of parcelables made by the creator. */
    public static <T> ArrayList<T> h(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel);
        if (end < 0) {
            return null;
        }
        int count = parcel.readInt();
        ArrayList<T> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
        }
        return end(parcel, end, list);
    }

    /** A parcelable made by the creator. */
    public static <T> T c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = fieldEnd(parcel);
        return end < 0 ? null : end(parcel, end, creator.createFromParcel(parcel));
    }

    /** A boolean. */
    public static boolean k(Parcel parcel, int header) {
        Boolean value = l(parcel, header);
        return value != null && value;
    }

    /** A Boolean, or null. */
    public static Boolean l(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        return end < 0 ? null : end(parcel, end, parcel.readInt() != 0);
    }

    /** A long. */
    public static long o(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        return end < 0 ? 0 : end(parcel, end, parcel.readLong());
    }

    /** Skips a field. */
    public static void s(Parcel parcel, int header) {
        int end = fieldEnd(parcel);
        if (end >= 0) {
            parcel.setDataPosition(end);
        }
    }

    /** Checks that the object's fields ended where its header said. */
    public static void i(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
