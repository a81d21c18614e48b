/*
 * Runnable that, for the named Firebase app, requests an access token for the current user and
 * attaches a failure listener to the resulting task. The app name is validated at construction,
 * while the FirebaseAuth instance is looked up on each run.
 */
package auth.user;

import auth.model.TokenResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

final class TokenRefresher implements Runnable {

  private final String appName;

  final RefreshScheduler owner;

  TokenRefresher(RefreshScheduler owner, String appName) {
    this.owner = owner;
    this.appName = Preconditions.checkNotEmpty(appName);
  }

  @Override
  public final void run() {
    FirebaseAuth instance =
        FirebaseAuth.getInstance(FirebaseApp.getInstance(appName));
    // When getCurrentUser() returns null nothing is started and nothing is logged.
    if (instance.getCurrentUser() != null) {
      Task<TokenResult> result = instance.getAccessToken(true);
      RefreshScheduler.logger.v("Token refreshing started");
      // Only failures get a listener here.
      result.addOnFailureListener(new TokenRefreshFailureListener(this));
    }
  }
}
