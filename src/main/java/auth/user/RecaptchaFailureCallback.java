/*
 * Logs a failed reCAPTCHA token request, then completes the shared TaskCompletionSource with a
 * StringPair of two nulls. Code waiting on that task therefore proceeds without a token rather
 * than failing.
 */
package auth.user;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import task.FailureListener;

final class RecaptchaFailureCallback implements FailureListener {
    final TaskCompletionSource taskSource;

    @Override
    public final void onFailure(Exception exception) {
        Log.e(RecaptchaVerifier.TAG,
            String.format("Failed to get reCAPTCHA token with error [%s]- calling backend without app verification",
                exception.getMessage()));

        this.taskSource.setResult(new StringPair(null, null));
    }

    RecaptchaFailureCallback(RecaptchaVerifier recaptchaVerifier, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
