/*
 * Rebuilds an AuthResponse from a Parcel by reading numbered fields in whatever order they appear,
 * using the numbers AuthResponse.writeToParcel writes. It then hands them to the package-private
 * constructor.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;

public final class AuthResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);

        // Each value stays null if its number does not appear, and the constructor accepts that
        // without complaint.
        String accessToken = null;

        String refreshToken = null;

        ArrayList<PhoneMultiFactorInfo> providerInfos = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.m(parcel);
            switch (SafeParcelReader.j(header)) {
                case 1:
                    accessToken = SafeParcelReader.d(parcel, header);
                    break;
                case 2:
                    refreshToken = SafeParcelReader.d(parcel, header);
                    break;
                case 3:
                    providerInfos = SafeParcelReader.h(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    break;
                // Any number other than 1, 2 or 3 comes here and leaves all three values
                // unchanged.
                default:
                    SafeParcelReader.s(parcel, header);
                    break;
            }
        }

        SafeParcelReader.i(parcel, end);

        return new AuthResponse(accessToken, refreshToken, providerInfos);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array, so callers get AuthResponse[] rather than Object[].
        return new AuthResponse[size];
    }
}
