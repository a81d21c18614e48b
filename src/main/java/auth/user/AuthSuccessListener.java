/*
 * Completes the pending task with the SignInResult from signing in with an intent credential, then
 * releases the manager's receiver.
 */
package auth.user;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import task.SuccessListener;

final class AuthSuccessListener implements SuccessListener {

  final TaskCompletionSource taskSource;

  final Context ctx;

  AuthSuccessListener(AuthIntentReceiverManager owner, TaskCompletionSource taskSource, Context context) {
    this.taskSource = taskSource;
    this.ctx = context;
  }

  @Override
  public final void onSuccess(Object params) {
    // Any result that is not a SignInResult throws ClassCastException before the task is
    // completed.
    SignInResult taskArgument = (SignInResult) params;
    this.taskSource.setResult(taskArgument);
    AuthIntentReceiverManager.clearReceiver(this.ctx);
  }
}
