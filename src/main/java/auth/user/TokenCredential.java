package auth.user;

import auth.model.TokenData;
import com.google.android.gms.common.internal.Preconditions;

/** Credential data built from a single value that must not be empty. */
public final class TokenCredential extends TokenData {
  private final String refreshToken;

  public TokenCredential(String refreshToken) {
    // A null or empty refresh token throws IllegalArgumentException.
    this.refreshToken = Preconditions.checkNotEmpty(refreshToken);
  }

  public String getRefreshToken() {
    return refreshToken;
  }
}
