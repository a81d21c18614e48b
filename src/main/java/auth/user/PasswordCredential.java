package auth.user;

import auth.model.PasswordData;
import com.google.android.gms.common.internal.Preconditions;

/** Credential data built from two values that must not be empty. */
public final class PasswordCredential extends PasswordData {

  /**
   * A null or empty email or password throws IllegalArgumentException.
   */
  public PasswordCredential(String email, String password) {
    Preconditions.checkNotEmpty(email);
    Preconditions.checkNotEmpty(password);
  }
}
