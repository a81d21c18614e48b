/*
 * Fails the pending task with the exception from re-authenticating a user with an intent
 * credential, then releases the manager's receiver.
 */
package auth.user;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import task.FailureListener;

final class ProviderFailureListener implements FailureListener {

  final TaskCompletionSource taskSource;

  final Context ctx;

  ProviderFailureListener(AuthIntentReceiverManager owner, TaskCompletionSource taskSource, Context context) {
    this.taskSource = taskSource;
    this.ctx = context;
  }

  @Override
  public final void onFailure(Exception e) {
    this.taskSource.setException(e);
    // Clears the registered flag so a new receiver can be started afterwards.
    AuthIntentReceiverManager.clearReceiver(this.ctx);
  }
}
