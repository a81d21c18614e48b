/*
 * Immutable pair of last-sign-in and creation times, parceled as fields 1 and 2 and exported as
 * JSON under "lastSignInTimestamp" and "creationTimestamp".
 */
package auth.user;

import android.os.Parcel;
import android.os.Parcelable;

import auth.Timestamps;

import org.json.JSONException;
import org.json.JSONObject;

import parcel.ParcelWriter;

public final class UserTimestamps implements Timestamps {
    public static final Parcelable.Creator<UserTimestamps> CREATOR = new UserTimestampsCreator();
    private final long lastSignInMillis;
    private final long creationMillis;

    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // Errors while filling the object are ignored
        try {
            jsonObject.put("lastSignInTimestamp", lastSignInMillis);
            jsonObject.put("creationTimestamp", creationMillis);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeLong(parcel, 1, lastSignInMillis);
        ParcelWriter.writeLong(parcel, 2, creationMillis);
        ParcelWriter.finishObject(parcel, header);
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Parameter order is last sign-in first, creation second; swapping the arguments silently
     * swaps both the JSON keys and the parcel fields.
     */
    public UserTimestamps(
            long lastSignInMillis,
            long creationMillis) {
        this.lastSignInMillis = lastSignInMillis;
        this.creationMillis = creationMillis;
    }
}
