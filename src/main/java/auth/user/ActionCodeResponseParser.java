package auth.user;

import com.google.android.gms.internal.firebase_auth_api.ResetPasswordResponse;

/** Reads an action code response and builds the credential data for its request type. */
public final class ActionCodeResponseParser {
  /** A PasswordCredential, ProviderCredential or TokenCredential, or null when none is built. */
  private Object credential;

  public ActionCodeResponseParser(ResetPasswordResponse reader) {
    if (reader.hasNewEmail()) {
      reader.getNewEmail();
    } else {
      reader.getEmail();
    }
    reader.getEmail();
    // When hasRequestType() is false, no request type is read and no credential is built.
    if (!reader.hasRequestType()) {
      return;
    }
    String requestTypeValue = reader.getRequestType();
    int requestType = 0;
    int index;
    // Map the request type name to its position, then to the stored type code.
    switch (requestTypeValue) {
      case "REVERT_SECOND_FACTOR_ADDITION":
        index = 5;
        break;
      case "PASSWORD_RESET":
        index = 0;
        break;
      case "VERIFY_EMAIL":
        index = 1;
        break;
      case "VERIFY_AND_CHANGE_EMAIL":
        index = 3;
        break;
      case "EMAIL_SIGNIN":
        index = 2;
        break;
      case "RECOVER_EMAIL":
        index = 4;
        break;
      default:
        index = -1;
        break;
    }
    // Index maps to code as 0→0, 1→1, 2→4, 3→5, 4→2, 5→6, and an unknown name (-1)→3. For example,
    // EMAIL_SIGNIN gives index 2 and code 4.
    if (index != 0) {
      if (index != 1) {
        if (index != 2) {
          if (index != 3) {
            if (index != 4) {
              if (index != 5) {
                requestType = 3;
              } else {
                requestType = 6;
              }
            } else {
              requestType = 2;
            }
          } else {
            requestType = 5;
          }
        } else {
          requestType = 4;
        }
      } else {
        requestType = 1;
      }
    }
    // Codes 4 and 3 build no credential. Otherwise hasMfaInfo, hasNewEmail and hasEmail are tried
    // in that order, and at most one branch runs.
    if (requestType != 4 && requestType != 3) {
      if (reader.hasMfaInfo()) {
        credential = new ProviderCredential(reader.getEmail(), UserInfoParser.parse(reader.getMfaInfo()));
      } else if (reader.hasNewEmail()) {
        credential = new PasswordCredential(reader.getNewEmail(), reader.getEmail());
      } else if (reader.hasEmail()) {
        credential = new TokenCredential(reader.getEmail());
      }
    }
  }

  public Object getCredential() {
    return credential;
  }
}
