/*
 * Callback that is invoked with a single Status value.
 */
package auth.user;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    void onStatus(Status status);
}
