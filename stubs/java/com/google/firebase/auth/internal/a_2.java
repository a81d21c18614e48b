package com.google.firebase.auth.internal;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Firebase's ID token reader: the claims of a JWT's payload. */
public final class a_2 {
    private final Map<String, Object> claims;

    private a_2(Map<String, Object> claims) {
        this.claims = claims;
    }

    public static a_2 a(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length < 2) {
            return new a_2(new HashMap<>());
        }
        try {
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new a_2(toMap(new JSONObject(new String(payload, StandardCharsets.UTF_8))));
        } catch (IllegalArgumentException | JSONException e) {
            return new a_2(new HashMap<>());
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

    public Map<String, Object> a() {
        return claims;
    }

    public String b() {
        Object firebase = claims.get("firebase");
        return firebase instanceof Map ? (String) ((Map<?, ?>) firebase).get("sign_in_provider") : null;
    }
}
