package auth.user;

import auth.model.ProviderData;
import auth.UserInfo;
import com.google.android.gms.common.internal.Preconditions;

/** Credential data built from a provider id and its user info. */
public final class ProviderCredential extends ProviderData {

  public ProviderCredential(String providerId, UserInfo metadata) {
    // providerId must be non-empty and metadata non-null, or construction throws.
    Preconditions.checkNotEmpty(providerId);
    UserInfo info = Preconditions.checkNotNull(metadata);
  }
}
