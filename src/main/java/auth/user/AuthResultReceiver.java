/*
 * Routes the broadcast that ends a sign-in intent to one of three AuthIntentReceiverManager
 * operations. The choice depends on whether a user was supplied and on the intent's operation
 * extra. The receiver holds everything those calls need, since onReceive gets only the context and
 * the intent. Only the failure path clears the activity's receiver here.
 */
package auth.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import auth.BaseUser;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Receives the result of a sign-in intent: signs in with it, or, for a user, links it or signs the
 * user in again, as the intent's operation names. A failed intent fails the task.
 */
final class AuthResultReceiver extends BroadcastReceiver {
    static final String OPERATION = "com.google.firebase.auth.internal.OPERATION";
    static final String LINK = "LINK";
    static final String FAILURE = "com.google.firebase.auth.internal.STATUS";

    private final AuthIntentReceiverManager manager;
    private final Activity activity;
    private final TaskCompletionSource<SignInResult> taskSource;
    private final FirebaseAuth auth;
    private final BaseUser user;

    AuthResultReceiver(AuthIntentReceiverManager manager, Activity activity,
            TaskCompletionSource<SignInResult> taskSource, FirebaseAuth auth, BaseUser user) {
        this.manager = manager;
        this.activity = activity;
        this.taskSource = taskSource;
        this.auth = auth;
        this.user = user;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Failure is checked first, so an intent carrying the failure extra fails the task even if
        // it also names an operation.
        if (intent.hasExtra(FAILURE)) {
            taskSource.setException(new Exception(intent.getStringExtra(FAILURE)));
            AuthIntentReceiverManager.clearReceiver(activity);
        } else if (user == null) {
            AuthIntentReceiverManager.signInWithIntent(manager, intent, taskSource, auth, activity);
        } else if (LINK.equals(intent.getStringExtra(OPERATION))) {
            AuthIntentReceiverManager.linkWithIntent(manager, intent, taskSource, user, activity);
        } else {
            AuthIntentReceiverManager.authenticateWithIntent(manager, intent, taskSource, user, activity);
        }
    }
}
