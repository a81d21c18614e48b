/*
 * Builds a PhoneMultiFactorInfo from one JSON object string; absent keys become null, or 0 for
 * enrolledAt.
 */
package auth.user;

import auth.UserInfo;

import com.google.firebase.auth.PhoneMultiFactorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads an enrolled second factor from the backend's JSON. */
final class UserInfoParser {
    private UserInfoParser() {
    }

    static UserInfo parse(String json) {
        try {
            JSONObject info = new JSONObject(json);
            return new PhoneMultiFactorInfo(info.optString("mfaEnrollmentId", null), info.optString("displayName", null),
                    info.optLong("enrolledAt", 0), info.optString("phoneInfo", null));
        } catch (JSONException e) {
            // Malformed JSON becomes an IllegalArgumentException that keeps the JSONException as
            // its cause.
            throw new IllegalArgumentException("Invalid enrolled factor: " + e.getMessage(), e);
        }
    }
}
