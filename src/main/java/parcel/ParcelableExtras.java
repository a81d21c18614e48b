/*
 * Rebuilds an object from an intent's byte-array extra through a temporary Parcel; an absent extra
 * gives null.
 */
package parcel;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads a parcelable kept in an intent extra as the bytes of its parcel. */
public final class ParcelableExtras {
    private ParcelableExtras() {
    }

    public static <T> T deserialize(Intent intent, String key, Parcelable.Creator<T> creator) {
        byte[] bytes = intent.getByteArrayExtra(key);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // Rewinds so that the creator reads from the first byte.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Runs even when the creator throws, so the obtained parcel is always recycled.
            parcel.recycle();
        }
    }
}
