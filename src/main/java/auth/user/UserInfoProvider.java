/*
 * Exposes a DefaultUser's enrolled phone factors as a UserInfoSource, calling
 * getEnrolledFactorList() on each request so later setMfaInfo changes show through; user must not
 * be null.
 */
package auth.user;

import auth.UserInfo;
import auth.UserInfoSource;

import java.util.List;

public final class UserInfoProvider extends UserInfoSource {
    private final DefaultUser user;

    public UserInfoProvider(DefaultUser user) {
        this.user = com.google.android.gms.common.internal.Preconditions.checkNotNull(user);
    }

    @Override
    public final List<UserInfo> getProviderInfos() {
        return user.getEnrolledFactorList();
    }
}
