/*
 * Abstract source of the UserInfo list; subclasses decide where the factors come from.
 */
package auth;

import java.util.List;

/** Gives a user's enrolled factors. */
public abstract class UserInfoSource {
    public abstract List<UserInfo> getProviderInfos();
}
