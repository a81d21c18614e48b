/*
 * Common view of a profile: every implementer reports its provider id.
 */
package auth;

/** A profile of a user at one sign-in provider. */
public interface ProviderUserInfo {
    String getProviderId();
}
