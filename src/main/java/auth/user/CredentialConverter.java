package auth.user;

import auth.UserMetadata;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.to;
import com.google.firebase.auth.a_2;
import com.google.firebase.auth.d_2;
import com.google.firebase.auth.f_2;
import com.google.firebase.auth.g_2;
import com.google.firebase.auth.n_2;
import com.google.firebase.auth.o_2;

/** Class for converting credentials to requests. */
public final class CredentialConverter {

  /**
   * Converts a credential to a verify assertion request.
   *
   * @throws IllegalArgumentException if the credential type is not supported.
   */
  public static to toRequest(a_2 credential, String intentHash) {
    Preconditions.checkNotNull(credential);
    // Checks run in this fixed order and the first match wins. isAssignableFrom also matches
    // subclasses, so a subclass of more than one listed type takes the earliest branch.
    if (g_2.class.isAssignableFrom(credential.getClass())) {
      return g_2.q0((g_2) credential, intentHash);
    }
    if (d_2.class.isAssignableFrom(credential.getClass())) {
      return d_2.q0((d_2) credential, intentHash);
    }
    if (o_2.class.isAssignableFrom(credential.getClass())) {
      return o_2.q0((o_2) credential, intentHash);
    }
    if (f_2.class.isAssignableFrom(credential.getClass())) {
      return f_2.q0((f_2) credential, intentHash);
    }
    if (n_2.class.isAssignableFrom(credential.getClass())) {
      return n_2.q0((n_2) credential, intentHash);
    }
    if (UserMetadata.class.isAssignableFrom(credential.getClass())) {
      return UserMetadata.toRequest((UserMetadata) credential, intentHash);
    }
    // Every credential that matches none of the listed types ends here. intentHash is passed
    // through to the converters unchecked.
    throw new IllegalArgumentException("Unsupported credential type.");
  }
}
