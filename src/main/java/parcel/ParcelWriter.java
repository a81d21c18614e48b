/*
 * Writes length-prefixed records into a Parcel. beginObject and field reserve a zero length int,
 * the caller writes the body, and finishObject goes back and patches that int with the body's
 * size. Every typed writer follows these three steps. The patch works only because the placeholder
 * is always the int directly before the returned position.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes an object as a header (magic int, body length) and numbered fields (number, length,
 * value), read back by SafeParcelReader. A null is left out, or with writeNull written as length 0.
 */
public final class ParcelWriter {
    public static final int OBJECT_HEADER = 0x4F42;

    private ParcelWriter() {
    }

    /** Starts an object or a field; returns the position that finishObject needs. */
    public static int beginObject(Parcel parcel) {
        parcel.writeInt(OBJECT_HEADER);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the length of what began at start. */
    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder: with the header ints at 0 and 4, start is 8, and a 12-byte
        // body ending at 20 writes 12 at position 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Begins field id, or returns -1 for a null value, which is left out or written empty. */
    private static int field(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value == null && !writeNull) {
            return -1;
        }
        parcel.writeInt(id);
        parcel.writeInt(0);
        // A null with writeNull still gets its id and a zero length; -1 tells the caller to write
        // no value, so that zero stays.
        if (value == null) {
            return -1;
        }
        return parcel.dataPosition();
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        int start = field(parcel, id, value, writeNull);
        if (start >= 0) {
            parcel.writeString(value);
            finishObject(parcel, start);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        int start = field(parcel, id, value, writeNull);
        if (start >= 0) {
            parcel.writeStringList(value);
            finishObject(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        int start = field(parcel, id, value, writeNull);
        if (start >= 0) {
            value.writeToParcel(parcel, flags);
            finishObject(parcel, start);
        }
    }

    /** The count, then per element 1 and the element, or 0 for a null one. */
    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value, boolean writeNull) {
        int start = field(parcel, id, value, writeNull);
        if (start >= 0) {
            parcel.writeInt(value.size());
            for (T item : value) {
                // A presence flag before each element lets a null one be written: [a, null]
                // becomes 2, 1, a's body, 0.
                parcel.writeInt(item == null ? 0 : 1);
                if (item != null) {
                    // Each element is written with flags 0, not with the caller's flags.
                    item.writeToParcel(parcel, 0);
                }
            }
            finishObject(parcel, start);
        }
    }

    public static void writeBooleanObject(Parcel parcel, int id, Boolean value, boolean writeNull) {
        int start = field(parcel, id, value, writeNull);
        if (start >= 0) {
            parcel.writeInt(value ? 1 : 0);
            finishObject(parcel, start);
        }
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        // The boxed value is never null, so this field is always written.
        writeBooleanObject(parcel, id, value, false);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        // A boxed long is never null, so start is never -1 and needs no check.
        int start = field(parcel, id, value, false);
        parcel.writeLong(value);
        finishObject(parcel, start);
    }
}
