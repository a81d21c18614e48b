package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes an object as a header (magic int, body length) and numbered fields (number, length,
 * value), read back by SafeParcelReader. A null is left out, or with writeNull written as length 0.
 */
public final class ParcelWriter {
    /** Marks the start of an object. */
    public static final int OBJECT_HEADER = 0x4F42;

    private ParcelWriter() {
    }

    /** Starts an object; returns the position that finishObject needs. */
    public static int beginObject(Parcel parcel) {
        parcel.writeInt(OBJECT_HEADER);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the object's length into the header that beginObject left. */
    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        finishObject(parcel, start);
    }

    private static boolean writeNullField(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value != null) {
            return false;
        }
        if (writeNull) {
            finishField(parcel, beginField(parcel, id));
        }
        return true;
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (!writeNullField(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeString(value);
            finishField(parcel, start);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (!writeNullField(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeStringList(value);
            finishField(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (!writeNullField(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            value.writeToParcel(parcel, flags);
            finishField(parcel, start);
        }
    }

    /** Writes the count, then each element: 1 and the element, or 0 for a null one. */
    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> value, boolean writeNull) {
        if (!writeNullField(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeInt(value.size());
            for (T item : value) {
                parcel.writeInt(item == null ? 0 : 1);
                if (item != null) {
                    item.writeToParcel(parcel, 0);
                }
            }
            finishField(parcel, start);
        }
    }

    public static void writeBooleanObject(Parcel parcel, int id, Boolean value, boolean writeNull) {
        if (!writeNullField(parcel, id, value, writeNull)) {
            writeBoolean(parcel, id, value);
        }
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        int start = beginField(parcel, id);
        parcel.writeInt(value ? 1 : 0);
        finishField(parcel, start);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        int start = beginField(parcel, id);
        parcel.writeLong(value);
        finishField(parcel, start);
    }
}
