package auth.user;

import auth.model.PasswordData;
import com.google.android.gms.common.internal.Preconditions;

/** Credential data built from two values that must not be empty. */
public final class PasswordCredential extends PasswordData {
  private final String email;
  private final String password;

  /**
   * A null or empty email or password throws IllegalArgumentException.
   */
  public PasswordCredential(String email, String password) {
    this.email = Preconditions.checkNotEmpty(email);
    this.password = Preconditions.checkNotEmpty(password);
  }

  public String getEmail() {
    return email;
  }

  public String getPassword() {
    return password;
  }
}
