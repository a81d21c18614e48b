/*
 * Copies BackgroundDetector state into TokenManager. Entering the foreground cancels any pending
 * refresh, while leaving it schedules one only if shouldRefresh() agrees. inForeground is updated
 * first because shouldRefresh() reads it.
 */
package auth.user;

import com.google.android.gms.common.api.internal.BackgroundDetector;

final class TokenStateListener implements BackgroundDetector.BackgroundStateChangeListener {
    final TokenManager tokenManager;

    @Override
    public final void onBackgroundStateChanged(boolean inForeground) {
        if (inForeground) {
            tokenManager.inForeground = true;
            tokenManager.cancelRefresh();
        } else {
            tokenManager.inForeground = false;
            if (tokenManager.shouldRefresh()) {
                tokenManager.tokenRefresher.scheduleRefresh();
            }
        }
    }

    TokenStateListener(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }
}
