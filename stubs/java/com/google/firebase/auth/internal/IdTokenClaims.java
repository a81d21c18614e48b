package com.google.firebase.auth.internal;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Firebase's ID token reader: the claims of a JWT's payload. */
public final class IdTokenClaims {
    private final Map<String, Object> claims;

    private IdTokenClaims(Map<String, Object> claims) {
        this.claims = claims;
    }

    public static IdTokenClaims parse(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length < 2) {
            return new IdTokenClaims(new HashMap<>());
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new IdTokenClaims(toMap(new JSONObject(new String(payload, StandardCharsets.UTF_8))));
        } catch (IllegalArgumentException | JSONException e) {
            return new IdTokenClaims(new HashMap<>());
        }
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value == JSONObject.NULL ? null : value);
        }
        return map;
    }

    public Map<String, Object> getClaims() {
        return claims;
    }

    public String getSignInProvider() {
        Object firebase = claims.get("firebase");
        return firebase instanceof Map ? (String) ((Map<?, ?>) firebase).get("sign_in_provider") : null;
    }
}
