package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for the sign-in backend's reply to an action code: what it names, read by field. */
public final class eo {
    private final String email;
    private final String newEmail;
    private final String requestType;
    private final String mfaInfo;

    public eo(String email, String newEmail, String requestType, String mfaInfo) {
        this.email = email;
        this.newEmail = newEmail;
        this.requestType = requestType;
        this.mfaInfo = mfaInfo;
    }

    public String o0() {
        return email;
    }

    public String p0() {
        return newEmail;
    }

    public String q0() {
        return requestType;
    }

    public String r0() {
        return mfaInfo;
    }

    public boolean s0() {
        return email != null;
    }

    public boolean t0() {
        return newEmail != null;
    }

    public boolean u0() {
        return requestType != null;
    }

    public boolean v0() {
        return mfaInfo != null;
    }
}
