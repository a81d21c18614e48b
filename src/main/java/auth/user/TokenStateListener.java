package auth.user;

import com.google.android.gms.common.api.internal.c_2;

final class TokenStateListener implements c_2.a_2 {
    final TokenManager tokenManager;

    @Override
    public final void a(boolean inForeground) {
        // True cancels any pending refresh. False schedules one, but only when shouldRefresh()
        // holds.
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
