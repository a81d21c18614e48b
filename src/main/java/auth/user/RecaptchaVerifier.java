/*
 * verify returns at once with a task that only the two listeners attached to tokenTask can
 * complete; it does no waiting itself.
 */
package auth.user;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Turns a reCAPTCHA token task into the pair the backend call takes: the token, or an empty pair
 * when getting it failed, so the call goes on without app verification.
 */
public final class RecaptchaVerifier {
    static final String TAG = "RecaptchaVerifier";

    public Task<StringPair> verify(Task<String> tokenTask) {
        TaskCompletionSource<StringPair> taskSource = new TaskCompletionSource<>();
        // Both listeners get the same taskSource, so whichever outcome tokenTask reaches settles
        // it.
        tokenTask.addOnSuccessListener(new RecaptchaSuccessCallback(this, taskSource))
                .addOnFailureListener(new RecaptchaFailureCallback(this, taskSource));
        return taskSource.getTask();
    }
}
