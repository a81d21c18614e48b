package auth.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import auth.BaseUser;
import auth.UserMetadata;
import broadcast.LocalBroadcaster;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthCredential;
import parcel.ParcelableExtras;

/** AuthIntentReceiverManager deals with managing BroadCastReceivers used to listen to intents. */
public final class AuthIntentReceiverManager {
  private BroadcastReceiver receiver;
  /**
   * True from a successful start until clearReceiver runs; while it is true, both start methods
   * refuse.
   */
  private boolean registered = false;
  /**
   * Created on the first getInstance call and never reset by this class.
   */
  private static AuthIntentReceiverManager instance;

  /** Gets the singleton instance of {@link AuthIntentReceiverManager} */
  public static AuthIntentReceiverManager getInstance() {
    if (instance == null) {
      instance = new AuthIntentReceiverManager();
    }
    return instance;
  }

  /** Clears the broadcast receiver and sets "registered" to false. */
  static void clearReceiver(Context context) {
    // Reads the static instance directly, so this throws NullPointerException if getInstance was
    // never called. Calling it twice is harmless.
    instance.registered = false;
    if (instance.receiver != null) {
      LocalBroadcaster.getInstance(context).unregisterReceiver(instance.receiver);
    }
    instance.receiver = null;
  }

  /** Passes the intent's credential to the auth instance and completes the task with the outcome. */
  static void signInWithIntent(AuthIntentReceiverManager manager, Intent intent,
      TaskCompletionSource taskSource, FirebaseAuth auth, Context context) {
    // Both listeners complete taskSource first and then clear the shared receiver, which frees the
    // manager for the next start.
    auth.signInWithCredential(intentToCredential(intent))
        .addOnSuccessListener(new AuthSuccessListener(manager, taskSource, context))
        .addOnFailureListener(new AuthFailureListener(manager, taskSource, context));
  }

  /** Passes the intent's credential to the user and completes the task with the outcome. */
  static void authenticateWithIntent(AuthIntentReceiverManager manager, Intent intent,
      TaskCompletionSource taskSource, BaseUser user, Context context) {
    // Same completion and clearing order as signInWithIntent, with the credential used to
    // authenticate the user.
    user.authenticateWithCredential(intentToCredential(intent))
        .addOnSuccessListener(new ProviderSuccessListener(manager, taskSource, context))
        .addOnFailureListener(new ProviderFailureListener(manager, taskSource, context));
  }

  /** Links the intent's credential to the user and completes the task with the outcome. */
  static void linkWithIntent(AuthIntentReceiverManager manager, Intent intent,
      TaskCompletionSource taskSource, BaseUser user, Context context) {
    // Same completion and clearing order as signInWithIntent, with the credential linked to the
    // user.
    user.linkWithCredential(intentToCredential(intent))
        .addOnSuccessListener(new LinkSuccessListener(manager, taskSource, context))
        .addOnFailureListener(new LinkFailureListener(manager, taskSource, context));
  }

  /**
   * Converts an incoming intent to a credential using the verify assertion request stored in its
   * extras.
   */
  static final AuthCredential intentToCredential(Intent intent) {
    // A null intent fails here, before any extras are read.
    Preconditions.checkNotNull(intent);
    // The request is read only from this exact extra key; the sender must use the same key.
    VerifyAssertionRequest verifyAssertionRequest =
        ParcelableExtras.deserialize(
            intent, "com.google.firebase.auth.internal.VERIFY_ASSERTION_REQUEST", VerifyAssertionRequest.CREATOR);

    verifyAssertionRequest.setReturnSecureToken(true);
    return UserMetadata.fromRequest(verifyAssertionRequest);
  }

  /**
   * Private so that instances come only from getInstance.
   */
  private AuthIntentReceiverManager() {}

  // Registers the receiver with the local broadcaster.
  private void registerReceiver(Activity activity, BroadcastReceiver receiver) {
    // Stored so that clearReceiver can unregister this receiver later.
    this.receiver = receiver;
    // Only local broadcasts with this exact action reach the receiver.
    LocalBroadcaster.getInstance(activity)
        .registerReceiver(receiver, new IntentFilter("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT"));
  }

  /**
   * Registers a receiver that completes the given task if no other receiver is registered. Returns
   * whether the receiver was registered.
   */
  public final boolean startSmsRetrieval(Activity activity, TaskCompletionSource<String> taskSource) {
    // Only one receiver is pending at a time. A second call returns false and never touches
    // taskSource.
    if (!registered) {
      registerReceiver(activity, new StringResultReceiver(this, activity, taskSource));
      // The flag is set only after registration returns; if registering throws, it stays false.
      registered = true;
      return true;
    } else {
      return false;
    }
  }

  /**
   * Registers a receiver that completes the given auth task if no other receiver is registered.
   * Returns whether the receiver was registered.
   */
  public final boolean startAuthIntent(
      Activity activity,
      TaskCompletionSource<SignInResult> taskSource,
      FirebaseAuth firebaseAuth,
      BaseUser user) {
    // Only one receiver is pending at a time. A second call returns false and never touches
    // taskSource.
    if (!registered) {
      registerReceiver(activity, new AuthResultReceiver(this, activity, taskSource, firebaseAuth, user));
      // The flag is set only after registration returns; if registering throws, it stays false.
      registered = true;
      return true;
    } else {
      return false;
    }
  }
}
