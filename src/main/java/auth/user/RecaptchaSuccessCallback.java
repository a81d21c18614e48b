/*
 * Completes the shared TaskCompletionSource with a StringPair of null and the received token; a
 * non-String result makes the cast throw.
 */
package auth.user;

import com.google.android.gms.tasks.TaskCompletionSource;

import task.SuccessListener;

final class RecaptchaSuccessCallback implements SuccessListener {
    final TaskCompletionSource taskSource;

    @Override
    public final void onSuccess(Object result) {
        String token = (String) result;
        this.taskSource.setResult(new StringPair(null, token));
    }

    RecaptchaSuccessCallback(RecaptchaVerifier recaptchaVerifier, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
