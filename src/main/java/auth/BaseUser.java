/*
 * Describes a signed-in user as abstract accessors for profile data, provider ids, the token
 * response and second factors, which subclasses supply. The only concrete code is the pair of
 * credential methods. Both hand this user to the FirebaseAuth instance of getFirebaseApp(), so
 * that method must return the app the user belongs to.
 */
package auth;

import android.net.Uri;

import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthCredential;

import java.util.List;

/** A signed-in user: its profiles, tokens and app. Credentials go to the app's FirebaseAuth. */
public abstract class BaseUser extends ProviderInfoBase implements ProviderUserInfo {
    public abstract BaseUser setProviderData(List<? extends ProviderUserInfo> providerInfos);

    public abstract BaseUser markAsNotAnonymous();

    public abstract FirebaseApp getFirebaseApp();

    public abstract void setIdTokenResponse(GetTokenResponse idTokenResponse);

    public abstract String getAccessToken();

    public abstract String getRefreshToken();

    public abstract void setMfaInfo(List<UserInfo> mfaInfo);

    public abstract String getEmail();

    public abstract String getDisplayName();

    public abstract UserInfoSource getProviderMetadata();

    public abstract String getUid();

    public abstract Uri getPhotoUrl();

    public abstract String getTenantId();

    public abstract List<? extends ProviderUserInfo> getProviderUserInfos();

    public abstract String getProviderUid();

    public abstract boolean isAnonymous();

    public abstract List<String> getProviderIds();

    public abstract GetTokenResponse getIdTokenResponseValue();

    /**
     * Returns the task from reauthenticate directly; no work happens here before or after the
     * call.
     */
    public Task<Object> authenticateWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance(getFirebaseApp()).reauthenticate(this, credential);
    }

    /**
     * Same routing as authenticateWithCredential, but to linkWithCredential; the result of
     * getFirebaseApp() goes to getInstance unchecked.
     */
    public Task<Object> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance(getFirebaseApp()).linkWithCredential(this, credential);
    }
}
