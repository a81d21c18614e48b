package auth;

/** A second factor enrolled by a user. */
public abstract class UserInfo extends ProviderInfoBase {
}
