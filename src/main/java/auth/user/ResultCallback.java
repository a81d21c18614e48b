/*
 * Callback that receives a GetTokenResponse together with a BaseUser.
 */
package auth.user;

import auth.BaseUser;
import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;

public interface ResultCallback {
    void onResult(GetTokenResponse response, BaseUser user);
}
