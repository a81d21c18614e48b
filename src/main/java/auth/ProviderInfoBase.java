/*
 * Parcelable base that answers describeContents with 0 for its subclasses, declaring no file
 * descriptors.
 */
package auth;

import android.os.Parcelable;

/** Base of the objects written with parcel.ParcelWriter. */
public abstract class ProviderInfoBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
