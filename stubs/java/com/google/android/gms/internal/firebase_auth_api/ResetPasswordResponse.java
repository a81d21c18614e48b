package com.google.android.gms.internal.firebase_auth_api;

/** Stand-in for the sign-in backend's reply to an action code: what it names, read by field. */
public final class ResetPasswordResponse {
    private final String email;
    private final String newEmail;
    private final String requestType;
    private final String mfaInfo;

    public ResetPasswordResponse(String email, String newEmail, String requestType, String mfaInfo) {
        this.email = email;
        this.newEmail = newEmail;
        this.requestType = requestType;
        this.mfaInfo = mfaInfo;
    }

    public String getEmail() {
        return email;
    }

    public String getNewEmail() {
        return newEmail;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getMfaInfo() {
        return mfaInfo;
    }

    public boolean hasEmail() {
        return email != null;
    }

    public boolean hasNewEmail() {
        return newEmail != null;
    }

    public boolean hasRequestType() {
        return requestType != null;
    }

    public boolean hasMfaInfo() {
        return mfaInfo != null;
    }
}
