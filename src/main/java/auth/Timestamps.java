package auth;

import android.os.Parcelable;

/** When a user was created and last signed in. */
public interface Timestamps extends Parcelable {
}
