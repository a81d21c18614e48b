/*
 * Immutable holder that pairs a provider id with its user info. Both values are validated once in
 * the constructor, so the getters never return an empty id or null info.
 */
package auth.user;

import auth.model.ProviderData;
import auth.UserInfo;
import com.google.android.gms.common.internal.Preconditions;

/** Credential data built from a provider id and its user info. */
public final class ProviderCredential extends ProviderData {
  private final String providerId;
  private final UserInfo info;

  public ProviderCredential(String providerId, UserInfo metadata) {
    this.providerId = Preconditions.checkNotEmpty(providerId);
    this.info = Preconditions.checkNotNull(metadata);
  }

  public String getProviderId() {
    return providerId;
  }

  public UserInfo getInfo() {
    return info;
  }
}
