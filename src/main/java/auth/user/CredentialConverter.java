/*
 * Turns a sign-in credential into a VerifyAssertionRequest by testing its runtime class against
 * known credential types and handing it, with the intent hash, to the matching type's static
 * converter. Types are tested in a fixed order, and the first match wins; anything else is
 * rejected.
 */
package auth.user;

import auth.UserMetadata;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;

/** Class for converting credentials to requests. */
public final class CredentialConverter {

  /**
   * Converts a credential to a verify assertion request.
   *
   * @throws IllegalArgumentException if the credential type is not supported.
   */
  public static VerifyAssertionRequest toRequest(AuthCredential credential, String intentHash) {
    // A null credential throws NullPointerException here, before any getClass() call.
    Preconditions.checkNotNull(credential);
    // isAssignableFrom matches the class and its subclasses, so the order of these checks matters
    // where one tested type extends another.
    if (GoogleAuthCredential.class.isAssignableFrom(credential.getClass())) {
      return GoogleAuthCredential.toRequest((GoogleAuthCredential) credential, intentHash);
    }
    if (FacebookAuthCredential.class.isAssignableFrom(credential.getClass())) {
      return FacebookAuthCredential.toRequest((FacebookAuthCredential) credential, intentHash);
    }
    if (TwitterAuthCredential.class.isAssignableFrom(credential.getClass())) {
      return TwitterAuthCredential.toRequest((TwitterAuthCredential) credential, intentHash);
    }
    if (GithubAuthCredential.class.isAssignableFrom(credential.getClass())) {
      return GithubAuthCredential.toRequest((GithubAuthCredential) credential, intentHash);
    }
    if (PlayGamesAuthCredential.class.isAssignableFrom(credential.getClass())) {
      return PlayGamesAuthCredential.toRequest((PlayGamesAuthCredential) credential, intentHash);
    }
    if (UserMetadata.class.isAssignableFrom(credential.getClass())) {
      return UserMetadata.toRequest((UserMetadata) credential, intentHash);
    }
    // Reached when none of the six type checks matches.
    throw new IllegalArgumentException("Unsupported credential type.");
  }
}
