package com.google.firebase.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Base64;

import auth.BaseUser;
import auth.model.TokenResult;
import auth.user.AuthResponse;
import auth.user.CredentialConverter;
import auth.user.DefaultUser;
import auth.user.ProviderUser;
import auth.user.SignInResult;

import broadcast.LocalBroadcaster;

import com.google.android.gms.internal.firebase_auth_api.sn;
import com.google.android.gms.internal.firebase_auth_api.to;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Auth, a sign-in service not rebuilt here: a credential whose request carries
 * a token signs in a new user with a JWT naming the provider. With the network set down, token
 * requests fail with FirebaseNetworkException.
 */
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private volatile BaseUser currentUser;
    private volatile boolean networkAvailable = true;
    private int issued;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(app.getName());
            if (auth == null || auth.app != app) {
                auth = new FirebaseAuth(app);
                INSTANCES.put(app.getName(), auth);
            }
            return auth;
        }
    }

    /** The signed-in user, or null. */
    public BaseUser f() {
        return currentUser;
    }

    public void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    /**
     * What the web sign-in page sends back as it ends: the verify-assertion request and the
     * operation ("LINK", or else a sign-in or re-authentication), or the failure's message.
     */
    public static void sendSignInResult(Context context, to request, String operation, String failure) {
        Intent intent = new Intent("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
        if (failure != null) {
            intent.putExtra("com.google.firebase.auth.internal.STATUS", failure);
        } else {
            Parcel parcel = Parcel.obtain();
            request.writeToParcel(parcel, 0);
            intent.putExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", parcel.marshall())
                    .putExtra("com.google.firebase.auth.internal.OPERATION", operation);
            parcel.recycle();
        }
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /** The current user's ID token; a forced refresh asks for a new one. */
    public Task<TokenResult> d(boolean forceRefresh) {
        BaseUser user = currentUser;
        if (user == null) {
            return Task.forException(new IllegalStateException("No user is signed in"));
        }
        if (!networkAvailable) {
            return Task.forException(new FirebaseNetworkException("A network error has occurred"));
        }
        if (forceRefresh) {
            user.setIdTokenResponse(token(user.getUid(), providerOf(user)));
        }
        return Task.forResult(new TokenResult(user.getIdTokenResponseValue().r0()));
    }

    /** Signs in with the credential; completes with a SignInResult. */
    public Task<Object> r(a_2 credential) {
        to request = check(credential);
        if (request == null) {
            return Task.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        String uid;
        synchronized (this) {
            uid = "uid" + (++issued);
        }
        List<ProviderUser> profiles = new ArrayList<>();
        profiles.add(new ProviderUser("firebase", uid, null, null, null, uid));
        profiles.add(new ProviderUser(request.getProviderId(), uid, null, null, null, request.getProviderId() + ":" + uid));
        DefaultUser user = new DefaultUser(app, profiles);
        user.setIdTokenResponse(token(uid, request.getProviderId()));
        currentUser = user;
        return Task.forResult(result(user));
    }

    /** Adds the credential's provider to the user; a provider it already has is refused. */
    public Task<Object> linkWithCredential(BaseUser user, a_2 credential) {
        to request = check(credential);
        if (request == null || user.getProviderIds().contains(request.getProviderId())) {
            return Task.forException(new IllegalArgumentException("This credential is already associated with the user"));
        }
        List<ProviderUser> profiles = new ArrayList<>();
        for (Object profile : user.getProviderUserInfos()) {
            profiles.add((ProviderUser) profile);
        }
        profiles.add(new ProviderUser(request.getProviderId(), user.getUid(), null, null, null, request.getProviderId() + ":" + user.getUid()));
        user.setProviderData(profiles);
        return Task.forResult(result(user));
    }

    /** Signs the user in again: it must already have the credential's provider. */
    public Task<Object> reauthenticate(BaseUser user, a_2 credential) {
        to request = check(credential);
        if (request == null || !user.getProviderIds().contains(request.getProviderId())) {
            return Task.forException(new IllegalArgumentException("The credential does not belong to the user"));
        }
        user.setIdTokenResponse(token(user.getUid(), request.getProviderId()));
        return Task.forResult(result(user));
    }

    private static to check(a_2 credential) {
        to request = CredentialConverter.toRequest(credential, null);
        boolean hasToken = request.getIdToken() != null && !request.getIdToken().isEmpty()
                || request.getAccessToken() != null && !request.getAccessToken().isEmpty();
        return hasToken ? request : null;
    }

    private static String providerOf(BaseUser user) {
        return com.google.firebase.auth.internal.a_2.a(user.getIdTokenResponseValue().r0()).b();
    }

    private static Object result(BaseUser user) {
        sn token = user.getIdTokenResponseValue();
        return new SignInResult(new ArrayList<>(), AuthResponse.fromUserInfos(new ArrayList<>(), token.v0()),
                token.r0(), null, (DefaultUser) user);
    }

    private synchronized sn token(String uid, String provider) {
        long now = System.currentTimeMillis();
        try {
            JSONObject firebase = new JSONObject().put("sign_in_provider", provider);
            JSONObject claims = new JSONObject().put("sub", uid).put("iat", now / 1000).put("firebase", firebase);
            String payload = Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            return new sn("e30." + payload + ".sig" + (++issued), "access" + issued, 3600, now);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
