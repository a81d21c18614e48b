/*
 * Picks one profile, the one whose provider ID is "firebase" or else the first, to answer uid,
 * email, name and photo queries. It also keeps the token response, timestamps, new-user flag and
 * enrolled phone factors. All twelve fields are written to a Parcel for DefaultUserCreator to read
 * back. The anonymous state is worked out lazily from the profile count and the token's sign-in
 * provider, then cached in anonymousFlag.
 */
package auth.user;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import auth.BaseUser;
import auth.ProviderUserInfo;
import auth.Timestamps;
import auth.UserInfo;
import auth.UserInfoSource;
import auth.UserMetadata;

import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.internal.IdTokenClaims;
import com.google.firebase.FirebaseApp;

import parcel.ParcelWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * User made up of one or more provider profiles.
 */
public final class DefaultUser extends BaseUser {
    public static final Parcelable.Creator<DefaultUser> CREATOR = new DefaultUserCreator();
    private GetTokenResponse idTokenResponse;
    /**
     * Primary profile; getUid, getEmail, getPhotoUrl and the other profile getters all delegate to
     * it.
     */
    private ProviderUser providerInfo;
    /**
     * Only the name is kept; getFirebaseApp looks the app up again on every call, and the name is
     * what gets parceled.
     */
    private final String appName;
    private String className;
    private List<ProviderUser> providerData;
    /**
     * IDs of every profile whose provider ID is not "firebase", in input order.
     */
    private List<String> providerIds;
    private String version;
    /**
     * Null means not yet computed; see isAnonymous.
     */
    private Boolean anonymousFlag;
    private UserTimestamps userMetadata;

    private boolean newUser;

    private UserMetadata multiFactor;

    /**
     * Null after setMfaInfo receives a null or empty list.
     */
    private UserInfoList enrolledFactors;

    /**
     * firebaseApp must not be null. providerInfos must be non-empty, because setProviderData reads
     * its first entry when no "firebase" profile exists.
     */
    public DefaultUser(FirebaseApp firebaseApp, List<? extends ProviderUserInfo> providerInfos) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(firebaseApp);
        this.appName = firebaseApp.getName();
        this.className = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        setProviderData(providerInfos);
        this.version = "2";
    }

    @Override
    public final BaseUser setProviderData(List<? extends ProviderUserInfo> providerInfos) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(providerInfos);
        this.providerData = new ArrayList<>(providerInfos.size());
        this.providerIds = new ArrayList<>(providerInfos.size());

        // Example: profiles "firebase" then "google.com" give providerInfo the first, providerIds
        // ["google.com"] and providerData both. Every entry must be a ProviderUser or the cast
        // throws, and if two entries are "firebase" the later one wins.
        for (int i = 0; i < providerInfos.size(); ++i) {
            ProviderUserInfo userInfo = providerInfos.get(i);
            if (userInfo.getProviderId().equals("firebase")) {
                this.providerInfo = (ProviderUser) userInfo;
            } else {
                providerIds.add(userInfo.getProviderId());
            }

            providerData.add((ProviderUser) userInfo);
        }

        if (this.providerInfo == null) {
            // Fallback when no "firebase" profile was seen; an empty list throws here.
            this.providerInfo = providerData.get(0);
        }

        return this;
    }

    @Override
    public final BaseUser markAsNotAnonymous() {
        setAnonymousFalse();
        return this;
    }

    @Override
    public final FirebaseApp getFirebaseApp() {
        return FirebaseApp.getInstance(appName);
    }

    @Override
    public final void setIdTokenResponse(GetTokenResponse idTokenResponse) {
        // Null is rejected here; getAccessToken and getRefreshToken assume this field is set.
        this.idTokenResponse = com.google.android.gms.common.internal.Preconditions.checkNotNull(idTokenResponse);
    }

    @Override
    public final String getAccessToken() {
        return idTokenResponse.getAccessToken();
    }

    @Override
    public final String getRefreshToken() {
        return idTokenResponse.getIdToken();
    }

    @Override
    public final void setMfaInfo(List<UserInfo> mfaInfo) {
        Parcelable.Creator<UserInfoList> creator = UserInfoList.CREATOR;
        UserInfoList list = null;

        // Null or empty input clears enrolledFactors, so getEnrolledFactorList returns an empty
        // list. Non-phone entries are dropped, so input holding none of them still yields a
        // wrapper around an empty list rather than null.
        if (mfaInfo != null && !mfaInfo.isEmpty()) {
            List<PhoneMultiFactorInfo> mfaUserInfoList = new ArrayList<>();

            for (UserInfo userInfo : mfaInfo) {
                if (userInfo instanceof PhoneMultiFactorInfo) {
                    mfaUserInfoList.add((PhoneMultiFactorInfo) userInfo);
                }
            }

            list = new UserInfoList(mfaUserInfoList);
        }

        this.enrolledFactors = list;
    }

    /**
     * Stores false, so isAnonymous() returns it without recomputing.
     */
    public final DefaultUser setAnonymousFalse() {
        this.anonymousFlag = Boolean.FALSE;
        return this;
    }

    public final List<UserInfo> getEnrolledFactorList() {
        UserInfoList list = this.enrolledFactors;
        // Builds a new empty list on each call when no factors are stored.
        return list != null ? list.getUserInfos() : new ArrayList<>();
    }

    @Override
    public final String getProviderId() {
        return this.providerInfo.getProviderId();
    }

    @Override
    public final String getEmail() {
        return this.providerInfo.getEmail();
    }

    @Override
    public final String getDisplayName() {
        return this.providerInfo.getDisplayName();
    }

    @Override
    public final UserInfoSource getProviderMetadata() {
        return new UserInfoProvider(this);
    }

    @Override
    public final String getUid() {
        return this.providerInfo.getUid();
    }

    @Override
    public final Uri getPhotoUrl() {
        return this.providerInfo.getPhotoUrl();
    }

    @Override
    public final String getTenantId() {
        // Returns null when there is no token response, when getIdToken() is null, or when the claims
        // have no "firebase" map.
        GetTokenResponse idToken = this.idTokenResponse;

        if (idToken != null && idToken.getIdToken() != null) {
            Map<?, ?> jwtClaims = IdTokenClaims.parse(this.idTokenResponse.getIdToken()).getClaims();
            // The tenant sits inside a nested "firebase" claim map; a non-String tenant value
            // makes the cast throw.
            Map<?, ?> firebaseClaims = (Map<?, ?>) jwtClaims.get("firebase");

            return firebaseClaims != null ? (String) firebaseClaims.get("tenant") : null;
        } else {
            return null;
        }
    }

    @Override
    public final List<? extends ProviderUserInfo> getProviderUserInfos() {
        return this.providerData;
    }

    @Override
    public final String getProviderUid() {
        return this.providerInfo.getProviderUid();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeParcelable(parcel, 1, this.idTokenResponse, flags, false);
        ParcelWriter.writeParcelable(parcel, 2, this.providerInfo, flags, false);
        ParcelWriter.writeString(parcel, 3, this.appName, false);
        ParcelWriter.writeString(parcel, 4, this.className, false);
        ParcelWriter.writeTypedList(parcel, 5, this.providerData, false);
        ParcelWriter.writeStringList(parcel, 6, this.providerIds, false);
        ParcelWriter.writeString(parcel, 7, this.version, false);
        // Goes through isAnonymous(), so parceling a user whose flag is still null computes and
        // stores it first.
        ParcelWriter.writeBooleanObject(parcel, 8, this.isAnonymous(), false);
        ParcelWriter.writeParcelable(parcel, 9, this.userMetadata, flags, false);
        ParcelWriter.writeBoolean(parcel, 10, this.newUser);
        ParcelWriter.writeParcelable(parcel, 11, this.multiFactor, flags, false);
        ParcelWriter.writeParcelable(parcel, 12, this.enrolledFactors, flags, false);
        ParcelWriter.finishObject(parcel, header);
    }

    @Override
    public final boolean isAnonymous() {
        Boolean anon = this.anonymousFlag;

        // A stored false is final; null or true leads to a fresh computation on each call.
        if (anon == null || anon) {
            GetTokenResponse idToken = this.idTokenResponse;
            // Stays empty when there is no token response, and empty does not count as "custom".
            String provider = "";

            if (idToken != null) {
                provider = IdTokenClaims.parse(idToken.getIdToken()).getSignInProvider();
            }

            // Example: one profile with sign-in provider "password" gives true; two profiles, or
            // one profile with "custom", give false.
            anon = this.providerData.size() <= 1 && (provider == null || !provider.equals("custom"));

            this.anonymousFlag = anon;
        }

        return this.anonymousFlag;
    }

    @Override
    public final List<String> getProviderIds() {
        return this.providerIds;
    }

    @Override
    public final GetTokenResponse getIdTokenResponseValue() {
        return this.idTokenResponse;
    }

    public final Timestamps getUserMetadata() {
        return this.userMetadata;
    }

    /**
     * Used by DefaultUserCreator; stores every value as given, with none of the checks or
     * derivations the public constructor performs.
     */
    DefaultUser(GetTokenResponse idTokenResponse,
                ProviderUser providerInfo,
                String appName,
                String className,
                List<ProviderUser> providerData,
                List<String> providerIds,
                String version,
                Boolean anonymousFlag,
                UserTimestamps userMetadata,
                boolean newUser,
                UserMetadata multiFactor,
                UserInfoList enrolledFactors) {
        this.idTokenResponse = idTokenResponse;
        this.providerInfo = providerInfo;
        this.appName = appName;
        this.className = className;
        this.providerData = providerData;
        this.providerIds = providerIds;
        this.version = version;
        this.anonymousFlag = anonymousFlag;
        this.userMetadata = userMetadata;
        this.newUser = newUser;
        this.multiFactor = multiFactor;
        this.enrolledFactors = enrolledFactors;
    }

    public final DefaultUser setVersion(String version) {
        this.version = version;
        return this;
    }

    public final List<ProviderUser> getProviderDataList() {
        return this.providerData;
    }

    public final void setMetadata(UserTimestamps metadata) {
        this.userMetadata = metadata;
    }

    public final void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public final boolean isNewUser() {
        return this.newUser;
    }


    public final void setMultiFactor(UserMetadata multiFactor) {
        this.multiFactor = multiFactor;
    }

    public final UserMetadata getMultiFactor() {
        return this.multiFactor;
    }
}
