/*
 * Fails the pending task with the sign-in exception, then releases the receiver held by
 * AuthIntentReceiverManager.
 */
package auth.user;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import task.FailureListener;

final class AuthFailureListener implements FailureListener {

  final TaskCompletionSource taskSource;

  final Context ctx;

  AuthFailureListener(AuthIntentReceiverManager owner, TaskCompletionSource taskSource, Context context) {
    this.taskSource = taskSource;
    this.ctx = context;
  }

  @Override
  public final void onFailure(Exception e) {
    this.taskSource.setException(e);
    // Resets the registered flag so a later start call can register again.
    AuthIntentReceiverManager.clearReceiver(this.ctx);
  }
}
