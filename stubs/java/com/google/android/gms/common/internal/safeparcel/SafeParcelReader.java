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

    /** Reads an object header; returns where the object ends. */
    public static int t(Parcel parcel) {
        // Takes the whole int as the mark; Play services checks only the header's low 16 bits and
        // throws its ParseException, not BadParcelableException.
        int magic = parcel.readInt();
        int end = parcel.readInt() + parcel.dataPosition();
        if (magic != ParcelWriter.OBJECT_HEADER || end > parcel.dataSize()) {
            throw new BadParcelableException("Not an object at " + (parcel.dataPosition() - 8));
        }
        return end;
    }

    /** Reads a field header. */
    public static int m(Parcel parcel) {
        return parcel.readInt();
    }

    /** The field number of a header. */
    public static int j(int header) {
        return header & 0xFFFF;
    }

    /** Reads the field's length: its end, or -1 for an empty (null) field. */
    private static int end(Parcel parcel) {
        // Always reads the length from the next int, so every reader here ignores its header
        // argument; Play services reads the length from the header's high 16 bits unless they are
        // all ones.
        int length = parcel.readInt();
        return length == 0 ? -1 : parcel.dataPosition() + length;
    }

    private static <T> T at(Parcel parcel, int end, T value) {
        parcel.setDataPosition(end);
        return value;
    }

    /** A string. */
    public static String d(Parcel parcel, int header) {
        int end = end(parcel);
        return end < 0 ? null : at(parcel, end, parcel.readString());
    }

    /** A string list. */
    public static ArrayList<String> f(Parcel parcel, int header) {
        int end = end(parcel);
        return end < 0 ? null : at(parcel, end, parcel.createStringArrayList());
    }

    /** A list made by the creator. */
    public static <T> ArrayList<T> h(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = end(parcel);
        if (end < 0) {
            return null;
        }
        ArrayList<T> list = new ArrayList<>();
        for (int i = parcel.readInt(); i > 0; i--) {
            list.add(parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
        }
        return at(parcel, end, list);
    }

    /** A parcelable made by the creator. */
    public static <T> T c(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = end(parcel);
        return end < 0 ? null : at(parcel, end, creator.createFromParcel(parcel));
    }

    /** A boolean. */
    public static boolean k(Parcel parcel, int header) {
        return Boolean.TRUE.equals(l(parcel, header));
    }

    /** A Boolean, or null. */
    public static Boolean l(Parcel parcel, int header) {
        int end = end(parcel);
        return end < 0 ? null : at(parcel, end, parcel.readInt() != 0);
    }

    /** A long. */
    public static long o(Parcel parcel, int header) {
        int end = end(parcel);
        return end < 0 ? 0 : at(parcel, end, parcel.readLong());
    }

    /** Skips a field. */
    public static void s(Parcel parcel, int header) {
        int end = end(parcel);
        parcel.setDataPosition(end < 0 ? parcel.dataPosition() : end);
    }

    /** Checks that the fields ended where the header said. */
    public static void i(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
