/*
 * Bundles phone multi-factor entries, an AuthResponse, a non-empty token, optional multi-factor
 * metadata and an optional DefaultUser. It writes them as Parcel fields 1 to 5, which
 * SignInResultCreator reads back.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import auth.ParcelableResult;
import auth.UserInfo;
import auth.UserMetadata;

import com.google.firebase.auth.PhoneMultiFactorInfo;

import parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class SignInResult extends ParcelableResult {
    /**
     * Filled only by the constructor's filter loop; the caller's list itself is not stored.
     */
    private final List<PhoneMultiFactorInfo> providerInfos = new ArrayList<>();

    private final AuthResponse authResponse;

    private final String token;

    private final UserMetadata multiFactorInfo;

    private final DefaultUser user;

    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();

    /**
     * providerInfos must not be null, or the loop throws. Only PhoneMultiFactorInfo entries are kept. The check
     * matters because the creator passes a raw list.
     */
    public SignInResult(List<PhoneMultiFactorInfo> providerInfos,
                        AuthResponse authResponse,
                        String token,
                        UserMetadata multiFactorInfo,
                        DefaultUser user) {
        for (UserInfo userInfo : providerInfos) {
            if (userInfo instanceof PhoneMultiFactorInfo) {
                this.providerInfos.add((PhoneMultiFactorInfo) userInfo);
            }
        }

        // These checks run after the list is copied, so an AuthResponse or token missing from a
        // Parcel makes SignInResultCreator throw here.
        this.authResponse = com.google.android.gms.common.internal.Preconditions.checkNotNull(authResponse);
        this.token = com.google.android.gms.common.internal.Preconditions.checkNotEmpty(token);
        // multiFactorInfo and user are optional and may be null.
        this.multiFactorInfo = multiFactorInfo;
        this.user = user;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        // Field numbers must match the cases in SignInResultCreator.
        ParcelWriter.writeTypedList(parcel, 1, this.providerInfos, false);
        ParcelWriter.writeParcelable(parcel, 2, this.authResponse, flags, false);
        ParcelWriter.writeString(parcel, 3, this.token, false);
        ParcelWriter.writeParcelable(parcel, 4, this.multiFactorInfo, flags, false);
        ParcelWriter.writeParcelable(parcel, 5, this.user, flags, false);
        ParcelWriter.finishObject(parcel, header);
    }
}
