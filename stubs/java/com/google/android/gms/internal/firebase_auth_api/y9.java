package com.google.android.gms.internal.firebase_auth_api;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play services' handler on a given looper. */
public class y9 extends Handler {
    public y9(Looper looper) {
        super(looper);
    }
}
