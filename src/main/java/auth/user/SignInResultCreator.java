/*
 * Rebuilds a SignInResult from a Parcel, reading fields 1 to 5 in whatever order they appear with
 * the numbers SignInResult.writeToParcel uses. It then calls the public constructor, so that
 * constructor's checks and filtering run on the parcel's data.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import auth.UserMetadata;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.t(parcel);

        DefaultUser user = null;

        String token = null;

        AuthResponse authResponse = null;

        UserMetadata multiFactorInfo = null;

        // Raw type, so the list reaches the constructor unchecked; the constructor's instanceof
        // filter then keeps only phone factor entries.
        ArrayList providerInfos = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.m(parcel);
            switch (SafeParcelReader.j(header)) {
                case 1:
                    providerInfos = SafeParcelReader.h(parcel, header, PhoneMultiFactorInfo.CREATOR);
                    break;
                case 2:
                    authResponse = SafeParcelReader.c(parcel, header, AuthResponse.CREATOR);
                    break;
                case 3:
                    token = SafeParcelReader.d(parcel, header);
                    break;
                case 4:
                    multiFactorInfo = SafeParcelReader.c(parcel, header, UserMetadata.CREATOR);
                    break;
                case 5:
                    user = SafeParcelReader.c(parcel, header, DefaultUser.CREATOR);
                    break;
                // Unknown numbers set nothing.
                default:
                    SafeParcelReader.s(parcel, header);
                    break;
            }
        }

        SafeParcelReader.i(parcel, end);

        // An absent field 1, 2 or 3 stays null and makes this constructor throw; an absent field 4
        // or 5 is accepted.
        return new SignInResult(providerInfos, authResponse, token, multiFactorInfo, user);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
