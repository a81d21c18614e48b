/*
 * Carries the four verify-assertion values as an AuthCredential that can also cross a Parcel.
 * fromRequest copies them out of a VerifyAssertionRequest. toRequest builds a new request from
 * them plus an intent hash. writeToParcel and CREATOR move the same four values through a parcel
 * as fields 1 to 4. The values never change after construction.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.firebase.auth.AuthCredential;

import parcel.ParcelWriter;

/** A credential carried by a verify-assertion request, as a sign-in intent brings it back. */
public class UserMetadata extends AuthCredential implements Parcelable {
    private final String providerId;
    private final String idToken;
    private final String accessToken;
    private final String secret;

    /**
     * Package-private: code outside auth gets instances from fromRequest or CREATOR.
     */
    UserMetadata(String providerId, String idToken, String accessToken, String secret) {
        this.providerId = providerId;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.secret = secret;
    }

    public static UserMetadata fromRequest(VerifyAssertionRequest request) {
        return new UserMetadata(request.getProviderId(), request.getIdToken(), request.getAccessToken(), request.getSecret());
    }

    /**
     * Static, taking the credential as an argument; the intentHash is never stored in the
     * credential, so each call must supply it.
     */
    public static VerifyAssertionRequest toRequest(UserMetadata credential, String intentHash) {
        return new VerifyAssertionRequest(credential.providerId, credential.idToken, credential.accessToken, credential.secret, intentHash);
    }

    @Override
    public String getProvider() {
        return providerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids here must stay equal to the slots CREATOR fills: id 2 goes to fields[1], the
        // second constructor argument, idToken.
        int header = ParcelWriter.beginObject(parcel);
        // writeNull is false, so a null value writes no field at all and reads back as null,
        // because its slot is never filled.
        ParcelWriter.writeString(parcel, 1, providerId, false);
        ParcelWriter.writeString(parcel, 2, idToken, false);
        ParcelWriter.writeString(parcel, 3, accessToken, false);
        ParcelWriter.writeString(parcel, 4, secret, false);
        ParcelWriter.finishObject(parcel, header);
    }

    public static final Parcelable.Creator<UserMetadata> CREATOR = new Parcelable.Creator<UserMetadata>() {
        @Override
        public UserMetadata createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.t(parcel);
            String[] fields = new String[4];
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.m(parcel);
                int id = SafeParcelReader.j(header);
                if (id >= 1 && id <= 4) {
                    fields[id - 1] = SafeParcelReader.d(parcel, header);
                } else {
                    SafeParcelReader.s(parcel, header);
                }
            }
            SafeParcelReader.i(parcel, end);
            return new UserMetadata(fields[0], fields[1], fields[2], fields[3]);
        }

        @Override
        public UserMetadata[] newArray(int size) {
            return new UserMetadata[size];
        }
    };
}
