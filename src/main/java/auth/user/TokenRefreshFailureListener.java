/*
 * Reacts to a failed token refresh only when it is a FirebaseNetworkException, logging it and
 * calling cancelRefresh() through the refresher's owner; any other exception is ignored.
 */
package auth.user;

import com.google.firebase.FirebaseNetworkException;

import task.FailureListener;

final class TokenRefreshFailureListener implements FailureListener {
    final TokenRefresher owner;

    @Override
    public final void onFailure(Exception exception) {
        if (exception instanceof FirebaseNetworkException) {
            RefreshScheduler.logger.v("Failure to refresh token; scheduling refresh after failure");
            owner.owner.cancelRefresh();
        }
    }

    TokenRefreshFailureListener(TokenRefresher tokenRefresher) {
        this.owner = tokenRefresher;
    }
}
