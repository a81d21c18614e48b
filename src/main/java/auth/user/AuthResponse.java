/*
 * Carries an optional access token, a refresh token and the phone multi-factor entries, and writes
 * them as Parcel fields 1 to 3 that AuthResponseCreator reads back. Code builds instances through
 * fromUserInfos, which filters the entries and leaves the access token unset. AuthResponseCreator
 * builds them through the package-private constructor, which stores whatever it read.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import auth.ProviderInfoBase;
import auth.UserInfo;

import com.google.firebase.auth.PhoneMultiFactorInfo;

import parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class AuthResponse extends ProviderInfoBase {

    private String accessToken;

    private List<PhoneMultiFactorInfo> providerInfos;

    private String refreshToken;


    private AuthResponse() {
    }

    /**
     * Both arguments go through Preconditions first. Entries that are not PhoneMultiFactorInfo are dropped. accessToken is
     * never set here, so hasAccessToken() returns false.
     */
    public static AuthResponse fromUserInfos(List<UserInfo> userInfos, String refreshToken) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(userInfos);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(refreshToken);

        AuthResponse response = new AuthResponse();

        // A new list, so the caller's userInfos list is not kept. Example: one
        // PhoneMultiFactorInfo plus one other UserInfo leaves one entry.
        response.providerInfos = new ArrayList<>();

        for (UserInfo userInfo : userInfos) {
            if (userInfo instanceof PhoneMultiFactorInfo) {
                response.providerInfos.add((PhoneMultiFactorInfo) userInfo);
            }
        }

        response.refreshToken = refreshToken;
        return response;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        // Numbers 1 to 3 must match the cases in AuthResponseCreator.
        ParcelWriter.writeString(parcel, 1, this.accessToken, false);
        ParcelWriter.writeString(parcel, 2, this.refreshToken, false);
        ParcelWriter.writeTypedList(parcel, 3, this.providerInfos, false);
        ParcelWriter.finishObject(parcel, header);
    }

    /**
     * No checks run here, so an access token read from a Parcel makes hasAccessToken() true.
     */
    AuthResponse(
            String accessToken,
            String refreshToken,
            List<PhoneMultiFactorInfo> providerInfos) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.providerInfos = providerInfos;
    }

    public final String getAccessTokenValue() {
        return this.accessToken;
    }

    public final String getRefreshTokenValue() {
        return this.refreshToken;
    }

    public final boolean hasAccessToken() {
        return this.accessToken != null;
    }

    public static final Parcelable.Creator<AuthResponse> CREATOR = new AuthResponseCreator();
}
