/*
 * Rebuilds UserTimestamps from a parcel in which field 1 is the last sign-in time and field 2 the
 * creation time, both longs; unknown ids are handed to s.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Creator for {@link UserTimestamps}. */
public final class UserTimestampsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);
        // Both default to 0, so a parcel missing either field yields 0 for that time.
        long lastSignInMillis = 0;
        long creationMillis = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.m(parcel);
            switch (SafeParcelReader.j(header)) {
                case 1:
                    lastSignInMillis = SafeParcelReader.o(parcel, header);
                    break;
                case 2:
                    creationMillis = SafeParcelReader.o(parcel, header);
                    break;
                default:
                    SafeParcelReader.s(parcel, header);
                    break;
            }
        }
        SafeParcelReader.i(parcel, end);
        // Arguments follow the field ids: id 1 first, id 2 second.
        return new UserTimestamps(lastSignInMillis, creationMillis);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserTimestamps[size];
    }
}
