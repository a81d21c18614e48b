/*
 * Keeps the refresh scheduler's expiry in step with each new token response and decides whether a
 * background refresh should be scheduled. The constructor registers a TokenStateListener, which
 * writes inForeground and calls shouldRefresh and scheduleRefresh. Both volatile fields are
 * therefore shared with that listener's callbacks.
 */
package auth.user;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;
import com.google.firebase.FirebaseApp;

/** Tracks the ID token expiry and schedules its refresh. */
public final class TokenManager {
    volatile boolean inForeground;
    private volatile int failureCount;
    final RefreshScheduler tokenRefresher;

    public TokenManager(FirebaseApp firebaseApp) {
        Context context = firebaseApp.getApplicationContext();
        RefreshScheduler refreshScheduler = new RefreshScheduler(firebaseApp);

        inForeground = false;
        failureCount = 0;

        tokenRefresher = refreshScheduler;

        // Initialization runs before getInstance(), so the listener attaches to the detector set
        // up for this application.
        BackgroundDetector.initialize((Application) context.getApplicationContext());
        BackgroundDetector.getInstance().addListener(new TokenStateListener(this));
    }

    public final void updateTokenExpiry(GetTokenResponse idTokenResponse) {
        // A null response leaves the scheduled expiry unchanged.
        if (idTokenResponse == null) {
            return;
        }

        // Seconds; used whenever getExpiresIn() is 0 or negative.
        long fixedExpiry = 3600L;
        long expiresIn = idTokenResponse.getExpiresIn();

        if (expiresIn > 0) {
            fixedExpiry = expiresIn;
        }

        long localExpiry = idTokenResponse.getIssuedAt();

        // Example: getExpiresIn() = 0 and getIssuedAt() = 1,000,000 give
        // 3,600 × 1,000 + 1,000,000 = 4,600,000.
        tokenRefresher.expiryTimeMillis = fixedExpiry * 1000 + localExpiry;
        tokenRefresher.retryDelayMillis = -1L;

        if (shouldRefresh()) {
            tokenRefresher.scheduleRefresh();
        }
    }

    /**
     * True only when failureCount is positive and the app is in the background.
     */
    final boolean shouldRefresh() {
        return failureCount > 0 && !inForeground;
    }

    public final void cancelRefresh() {
        tokenRefresher.cancel();
    }
}
