/*
 * Wraps the enrolled second factors in a parcelable holder that writes them as one typed-list
 * field, id 1, which CREATOR reads back into a new instance. The held list is never null. The
 * constructor swaps a null for an empty list, which also covers a parcel without field 1.
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import auth.ProviderInfoBase;
import auth.UserInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

/** A user's enrolled second factors, as field 1 of a parcel. */
public final class UserInfoList extends ProviderInfoBase {
    private final List<PhoneMultiFactorInfo> userInfos;

    public UserInfoList(List<PhoneMultiFactorInfo> userInfos) {
        this.userInfos = userInfos != null ? userInfos : new ArrayList<>();
    }

    public List<UserInfo> getUserInfos() {
        // Returns a new list on each call, so adding to or removing from it leaves the held list
        // as it was.
        return new ArrayList<>(userInfos);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeTypedList(parcel, 1, userInfos, false);
        ParcelWriter.finishObject(parcel, header);
    }

    public static final Parcelable.Creator<UserInfoList> CREATOR = new Parcelable.Creator<UserInfoList>() {
        @Override
        public UserInfoList createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.t(parcel);
            List<PhoneMultiFactorInfo> userInfos = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.m(parcel);
                // Only id 1 is read; if it appears twice, the later list replaces the earlier one.
                if (SafeParcelReader.j(header) == 1) {
                    userInfos = SafeParcelReader.h(parcel, header, PhoneMultiFactorInfo.CREATOR);
                } else {
                    SafeParcelReader.s(parcel, header);
                }
            }
            SafeParcelReader.i(parcel, end);
            return new UserInfoList(userInfos);
        }

        @Override
        public UserInfoList[] newArray(int size) {
            return new UserInfoList[size];
        }
    };
}
