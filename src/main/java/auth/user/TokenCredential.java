package auth.user;

import auth.model.TokenData;
import com.google.android.gms.common.internal.Preconditions;

/** Credential data built from a single value that must not be empty. */
public final class TokenCredential extends TokenData {

  public TokenCredential(String refreshToken) {
    // A null or empty refresh token throws IllegalArgumentException.
    Preconditions.checkNotEmpty(refreshToken);
  }
}
