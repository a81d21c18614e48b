/*
 * Settles a String task from one broadcast: the failure extra wins over any text, and otherwise
 * the EXTRA_TEXT value, possibly null, becomes the result.
 */
package auth.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes its task with the intent's text, or fails it for a failed intent; then clears. */
final class StringResultReceiver extends BroadcastReceiver {
    private final Activity activity;
    private final TaskCompletionSource<String> taskSource;

    StringResultReceiver(AuthIntentReceiverManager manager, Activity activity, TaskCompletionSource<String> taskSource) {
        this.activity = activity;
        this.taskSource = taskSource;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(AuthResultReceiver.FAILURE)) {
            taskSource.setException(new Exception(intent.getStringExtra(AuthResultReceiver.FAILURE)));
        } else {
            taskSource.setResult(intent.getStringExtra(Intent.EXTRA_TEXT));
        }
        // Runs on both paths, so the activity's receiver is cleared after every broadcast, failed
        // or not.
        AuthIntentReceiverManager.clearReceiver(activity);
    }
}
