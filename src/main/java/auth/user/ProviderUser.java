/*
 * Holds one provider profile as six strings fixed at construction and moves them through a Parcel.
 * writeToParcel emits each string as a numbered field, and CREATOR rebuilds the object from those
 * fields. getPhotoUrl is the only getter that converts, turning the stored string into a Uri.
 */
package auth.user;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import auth.ProviderInfoBase;
import auth.ProviderUserInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.ParcelWriter;

/** A user's profile at one provider. Fields 1-6 in writeToParcel match CREATOR. */
public final class ProviderUser extends ProviderInfoBase implements ProviderUserInfo {
    private final String providerId;
    private final String uid;
    private final String email;
    private final String displayName;
    private final String photoUrl;
    private final String providerUid;

    public ProviderUser(String providerId, String uid, String email, String displayName, String photoUrl, String providerUid) {
        this.providerId = providerId;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.providerUid = providerUid;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Parses on every call rather than caching; a null string gives null without reaching
     * Uri.parse.
     */
    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String getProviderUid() {
        return providerUid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        // writeNull is false, so a null member writes no field; on reading, its slot in fields
        // stays null and the null comes back unchanged.
        ParcelWriter.writeString(parcel, 1, providerId, false);
        ParcelWriter.writeString(parcel, 2, uid, false);
        ParcelWriter.writeString(parcel, 3, email, false);
        ParcelWriter.writeString(parcel, 4, displayName, false);
        ParcelWriter.writeString(parcel, 5, photoUrl, false);
        ParcelWriter.writeString(parcel, 6, providerUid, false);
        ParcelWriter.finishObject(parcel, header);
    }

    public static final Parcelable.Creator<ProviderUser> CREATOR = new Parcelable.Creator<ProviderUser>() {
        @Override
        public ProviderUser createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.t(parcel);
            // One slot per field id: id n lands in fields[n - 1], so id 5 fills fields[4], which
            // goes fifth to the constructor as photoUrl.
            String[] fields = new String[6];
            // Loops until the position reaches end; a repeated id overwrites its earlier value,
            // and ids outside 1 to 6 are handed to s instead of stored.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.m(parcel);
                int id = SafeParcelReader.j(header);
                if (id >= 1 && id <= 6) {
                    fields[id - 1] = SafeParcelReader.d(parcel, header);
                } else {
                    SafeParcelReader.s(parcel, header);
                }
            }
            SafeParcelReader.i(parcel, end);
            return new ProviderUser(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]);
        }

        @Override
        public ProviderUser[] newArray(int size) {
            return new ProviderUser[size];
        }
    };
}
