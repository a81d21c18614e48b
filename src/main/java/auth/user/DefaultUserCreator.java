/*
 * Rebuilds a DefaultUser from a Parcel by reading numbered fields 1 to 12 in whatever order they
 * appear, then passing them to the package-private DefaultUser constructor. The numbers must stay
 * in step with DefaultUser.writeToParcel. No checks run, so a user read here can carry a null
 * token response or a null profile list.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import auth.UserMetadata;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;

import java.util.ArrayList;

/**
 * Creator for {@link DefaultUser}.
 */
public final class DefaultUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields to pass into constructor of DefaultUser instance
        GetTokenResponse idTokenResponse = null;
        ProviderUser providerInfo = null;
        String appName = null;
        String className = null;
        ArrayList<ProviderUser> providerData = null;
        ArrayList<String> providerIds = null;
        String version = null;
        // Left null when field 8 is absent, so isAnonymous computes the flag on first use.
        Boolean anonymousFlag = null;
        UserTimestamps userMetadata = null;
        // A primitive, so an absent field 10 reads as false rather than null.
        boolean newUser = false;
        UserMetadata multiFactor = null;
        UserInfoList enrolledFactors = null;

        int end = SafeParcelReader.t(parcel);

        while (parcel.dataPosition() < end) {
            int paramType = SafeParcelReader.m(parcel);

            switch (SafeParcelReader.j(paramType)) {
                case 1:
                    idTokenResponse = SafeParcelReader.c(parcel, paramType, GetTokenResponse.CREATOR);
                    break;
                case 2:
                    providerInfo = SafeParcelReader.c(parcel, paramType, ProviderUser.CREATOR);
                    break;
                case 3:
                    appName = SafeParcelReader.d(parcel, paramType);
                    break;
                case 4:
                    className = SafeParcelReader.d(parcel, paramType);
                    break;
                case 5:
                    providerData = SafeParcelReader.h(parcel, paramType, ProviderUser.CREATOR);
                    break;
                case 6:
                    providerIds = SafeParcelReader.f(parcel, paramType);
                    break;
                case 7:
                    version = SafeParcelReader.d(parcel, paramType);
                    break;
                case 8:
                    anonymousFlag = SafeParcelReader.l(parcel, paramType);
                    break;
                case 9:
                    userMetadata = SafeParcelReader.c(parcel, paramType, UserTimestamps.CREATOR);
                    break;
                case 10:
                    newUser = SafeParcelReader.k(parcel, paramType);
                    break;
                case 11:
                    multiFactor = SafeParcelReader.c(parcel, paramType, UserMetadata.CREATOR);
                    break;
                case 12:
                    enrolledFactors = SafeParcelReader.c(parcel, paramType, UserInfoList.CREATOR);
                    break;
                // Numbers outside 1 to 12 come here and set nothing.
                default:
                    SafeParcelReader.s(parcel, paramType);
                    break;
            }
        }

        SafeParcelReader.i(parcel, end);
        // Argument order must follow the constructor's parameter list. appName, className and
        // version are all Strings, so swapping them compiles without error.
        return new DefaultUser(idTokenResponse, providerInfo, appName, className, providerData, providerIds, version,
                anonymousFlag, userMetadata, newUser, multiFactor, enrolledFactors);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DefaultUser[size];
    }
}
