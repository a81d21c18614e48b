/*
 * Completes the pending task with the SignInResult from linking an intent credential to a user,
 * then releases the manager's receiver.
 */
package auth.user;

import android.content.Context;
import com.google.android.gms.tasks.TaskCompletionSource;
import task.SuccessListener;

final class LinkSuccessListener implements SuccessListener {

  final TaskCompletionSource taskSource;

  final Context ctx;

  LinkSuccessListener(AuthIntentReceiverManager owner, TaskCompletionSource taskSource, Context context) {
    this.taskSource = taskSource;
    this.ctx = context;
  }

  @Override
  public final void onSuccess(Object params) {
    // A result of any other type throws ClassCastException and leaves both the task and the
    // receiver untouched.
    SignInResult taskArgument = (SignInResult) params;
    this.taskSource.setResult(taskArgument);
    AuthIntentReceiverManager.clearReceiver(this.ctx);
  }
}
