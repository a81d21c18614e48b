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

    /** The email. */
    public String o0() {
        return email;
    }

    /** The new email. */
    public String p0() {
        return newEmail;
    }

    /** The request type name. */
    public String q0() {
        return requestType;
    }

    /** The enrolled factor, as JSON. */
    public String r0() {
        return mfaInfo;
    }

    /** Whether it names an email. */
    public boolean s0() {
        return email != null;
    }

    /** Whether it names a new email. */
    public boolean t0() {
        return newEmail != null;
    }

    /** Whether it names a request type. */
    public boolean u0() {
        return requestType != null;
    }

    /** Whether it names an enrolled factor. */
    public boolean v0() {
        return mfaInfo != null;
    }
}
