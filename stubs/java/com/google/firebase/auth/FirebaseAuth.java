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

import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Auth, a sign-in service not rebuilt here: a credential whose request carries
 * a token signs in a new user with a JWT naming the provider. With the network set down, token
 * requests fail with FirebaseNetworkException.
 */
public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new HashMap<>();
    private final FirebaseApp app;
    private volatile BaseUser currentUser;
    private volatile boolean networkAvailable = true;
    private int issued;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app, FirebaseAuth::new);
    }

    /** The signed-in user, or null. */
    public BaseUser getCurrentUser() {
        return currentUser;
    }

    public void setNetworkAvailable(boolean available) {
        networkAvailable = available;
    }

    /** What the web sign-in page broadcasts as it ends: the request and operation ("LINK" or not), or a failure. */
    public static void sendSignInResult(Context context, VerifyAssertionRequest request, String operation, String failure) {
        Intent intent = new Intent("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT");
        if (failure != null) {
            intent.putExtra("com.google.firebase.auth.internal.STATUS", failure);
        } else {
            Parcel parcel = Parcel.obtain();
            request.writeToParcel(parcel, 0);
            intent.putExtra("com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", parcel.marshall())
                    .putExtra("com.google.firebase.auth.internal.OPERATION", operation);
        }
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /** The current user's ID token; a forced refresh gets a new one. */
    public Task<TokenResult> getAccessToken(boolean forceRefresh) {
        BaseUser user = currentUser;
        if (user == null || !networkAvailable) {
            return Task.forException(user == null ? new IllegalStateException("No user")
                    : new FirebaseNetworkException("A network error has occurred"));
        }
        // Without force, the stored token comes back even after it expires; Firebase refreshes a
        // token that expires within five minutes.
        if (forceRefresh) {
            user.setIdTokenResponse(token(user.getUid(), user.getProviderIds().get(0)));
        }
        return Task.forResult(new TokenResult(user.getIdTokenResponseValue().getIdToken()));
    }

    /** Signs in with the credential; completes with a SignInResult. */
    public Task<Object> signInWithCredential(AuthCredential credential) {
        String provider = CredentialConverter.toRequest(credential, null).getProviderId();
        // Every sign-in makes a new user with a fresh uid, even for a credential used before;
        // Firebase maps one provider account to one user.
        String uid = "uid" + (++issued);
        List<ProviderUser> profiles = new ArrayList<>();
        profiles.add(new ProviderUser("firebase", uid, null, null, null, uid));
        profiles.add(new ProviderUser(provider, uid, null, null, null, provider + ":" + uid));
        DefaultUser user = new DefaultUser(app, profiles);
        Task<Object> result = signIn(user, credential, true);
        currentUser = result.getException() == null ? user : currentUser;
        return result;
    }

    /** Adds the credential's provider to the user, which must not have it yet. */
    public Task<Object> linkWithCredential(BaseUser user, AuthCredential credential) {
        String provider = CredentialConverter.toRequest(credential, null).getProviderId();
        // A provider the user already has fails with IllegalArgumentException; Firebase fails with
        // a FirebaseAuthException.
        if (user.getProviderIds().contains(provider)) {
            return signIn(user, credential, false);
        }
        Task<Object> result = signIn(user, credential, true);
        if (result.getException() == null) {
            List<ProviderUser> profiles = new ArrayList<>();
            user.getProviderUserInfos().forEach(p -> profiles.add((ProviderUser) p));
            profiles.add(new ProviderUser(provider, user.getUid(), null, null, null, provider + ":" + user.getUid()));
            user.setProviderData(profiles);
        }
        return result;
    }

    /** Signs the user in again with a provider it has. */
    public Task<Object> reauthenticate(BaseUser user, AuthCredential credential) {
        return signIn(user, credential, user.getProviderIds().contains(CredentialConverter.toRequest(credential, null).getProviderId()));
    }

    private Task<Object> signIn(BaseUser user, AuthCredential credential, boolean allowed) {
        VerifyAssertionRequest request = CredentialConverter.toRequest(credential, null);
        // Any token present is taken unverified, and the network setting is not checked; Firebase
        // has its backend verify the token and fails offline with FirebaseNetworkException.
        if (!allowed || request.getIdToken() == null && request.getAccessToken() == null) {
            return Task.forException(new IllegalArgumentException("The credential is malformed or not the user's"));
        }
        user.setIdTokenResponse(token(user.getUid(), request.getProviderId()));
        GetTokenResponse token = user.getIdTokenResponseValue();
        return Task.forResult(new SignInResult(new ArrayList<>(), AuthResponse.fromUserInfos(new ArrayList<>(), user.getRefreshToken()),
                token.getIdToken(), null, (DefaultUser) user));
    }

    private synchronized GetTokenResponse token(String uid, String provider) {
        String claims = "{\"sub\":\"" + uid + "\",\"firebase\":{\"sign_in_provider\":\"" + provider + "\"}}";
        String payload = Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new GetTokenResponse("e30." + payload + ".sig" + (++issued), "access" + issued, 3600, System.currentTimeMillis());
    }
}
