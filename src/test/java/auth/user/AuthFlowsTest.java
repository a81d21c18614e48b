/*
 * Exercises the auth classes under Robolectric against a FirebaseApp named "flows". The web
 * sign-in intent and SMS retrieval go through the AuthIntentReceiverManager singleton.
 * TokenManager and RefreshScheduler handle expiry and refresh timing. Credential and action-code
 * conversions are also covered, along with RecaptchaVerifier and MainThreadExecutor. The manager
 * accepts only one pending operation per activity. @After clears its receiver so the next test can
 * start one again.
 */
package auth.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.start.AppHost;

import auth.BaseUser;
import auth.UserMetadata;

import broadcast.LocalBroadcaster;

import com.google.android.gms.internal.firebase_auth_api.ResetPasswordResponse;
import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthFlowsTest {
    /**
     * Created per test instance, and used both as the Context for Firebase and as the owner of the
     * receiver.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FirebaseApp app = FirebaseApp.initializeApp(activity, "flows");
    private final FirebaseAuth auth = FirebaseAuth.getInstance(app);
    private final AuthIntentReceiverManager manager = AuthIntentReceiverManager.getInstance();

    @After
    public void clear() {
        AuthIntentReceiverManager.clearReceiver(activity);
    }

    /** Starts the sign-in intent, then the web page answers twice with the request, or fails without one. */
    private Task<SignInResult> signInIntent(BaseUser user, String provider, String token, String operation) {
        TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        // The first start registers a receiver for this activity.
        assertTrue(manager.startAuthIntent(activity, source, auth, user));
        // A second start while the first is pending is refused.
        assertFalse(manager.startAuthIntent(activity, new TaskCompletionSource<>(), auth, user));
        // The reply is sent twice, so the duplicate arrives after the first has already completed
        // the task. A null provider is sent together with a cancel error.
        for (int i = 0; i < 2; i++) {
            FirebaseAuth.sendSignInResult(activity, new VerifyAssertionRequest(provider, null, token, null, null), operation,
                    provider == null ? "Web sign-in canceled" : null);
        }
        // Delivers the broadcasts that were queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return source.getTask();
    }

    @Test
    public void authIntentSignsInLinksOrAuthenticatesOnceAtATime() {
        // Without a user, a reply signs in and makes the provider the current user's first
        // provider.
        assertTrue(signInIntent(null, "google.com", "token", null).getResult() instanceof SignInResult);
        BaseUser user = auth.getCurrentUser();
        assertEquals("google.com", user.getProviderIds().get(0));
        // The error text sent with the reply becomes the task's exception message.
        assertEquals("Web sign-in canceled", signInIntent(null, null, "token", null).getException().getMessage());
        // The LINK operation adds the provider to the user.
        assertTrue(signInIntent(user, "github.com", "token", "LINK").getResult() instanceof SignInResult);
        assertTrue(user.getProviderIds().contains("github.com"));
        // A missing token fails the link, and the provider is not added.
        assertTrue(signInIntent(user, "yahoo.com", null, "LINK").getException() instanceof IllegalArgumentException);
        assertFalse(user.getProviderIds().contains("yahoo.com"));
        // With a user and no operation, a provider the user has not linked fails, while the linked
        // github.com below succeeds.
        assertTrue(signInIntent(user, "twitter.com", "token", null).getException() instanceof IllegalArgumentException);
        assertTrue(signInIntent(user, "github.com", "token", null).getResult() instanceof SignInResult);
    }

    @Test
    public void smsRetrievalCompletesWithTheText() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // Same one-at-a-time rule as the sign-in intent.
        assertTrue(manager.startSmsRetrieval(activity, source));
        assertFalse(manager.startSmsRetrieval(activity, new TaskCompletionSource<>()));
        // The SMS text arrives as EXTRA_TEXT on the auth intent action, sent through the local
        // broadcaster.
        LocalBroadcaster.getInstance(activity).sendBroadcast(
                new Intent("com.google.firebase.auth.ACTION_RECEIVE_FIREBASE_AUTH_INTENT").putExtra(Intent.EXTRA_TEXT, "123456"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456", source.getTask().getResult());
        // Once the text has been delivered, the receiver is released and a new retrieval can
        // start.
        assertTrue(manager.startSmsRetrieval(activity, new TaskCompletionSource<>()));
    }

    @Test
    public void tokenManagerSetsExpiryAndTheForegroundCancelsTheRefresh() {
        TokenManager manager = new TokenManager(app);
        RefreshScheduler scheduler = manager.tokenRefresher;
        // Set to a non-default value, so the reset to -1 below can be seen.
        scheduler.retryDelayMillis = 60_000;
        manager.updateTokenExpiry(new GetTokenResponse("jwt", "acc", 0, 1_000_000));
        // 1_000_000 plus one hour (3_600_000 ms) gives 4_600_000.
        assertEquals(4_600_000, scheduler.expiryTimeMillis);
        assertEquals(-1, scheduler.retryDelayMillis);
        // Updating the expiry posts no refresh by itself.
        assertFalse(scheduler.handler.hasCallbacks(scheduler.refresher));
        // With the expiry an hour ahead, scheduleRefresh posts the refresher on the scheduler's
        // handler.
        scheduler.expiryTimeMillis = System.currentTimeMillis() + 3_600_000;
        scheduler.scheduleRefresh();
        assertTrue(scheduler.handler.hasCallbacks(scheduler.refresher));
        // Another activity coming to the foreground flips inForeground and removes the pending
        // refresh.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(manager.inForeground);
        assertFalse(scheduler.handler.hasCallbacks(scheduler.refresher));
    }

    @Test
    public void refreshGetsAFreshTokenAndBacksOffAfterNetworkFailures() {
        // Signs in first so that there is a current user whose token can change.
        auth.signInWithCredential(new FacebookAuthCredential("fb"));
        String before = auth.getCurrentUser().getAccessToken();
        RefreshScheduler scheduler = new RefreshScheduler(app);
        // Five minutes ahead, which is near enough that the refresh runs within idleUntil's wait.
        scheduler.expiryTimeMillis = System.currentTimeMillis() + 5 * 60 * 1000;
        scheduler.scheduleRefresh();
        // Success shows as a different access token on the current user.
        assertTrue(AppHost.idleUntil(() -> !before.equals(auth.getCurrentUser().getAccessToken())));
        // With the network off, the next refresh fails and takes the retry path.
        auth.setNetworkAvailable(false);
        scheduler.scheduleRefresh();
        // The failure reschedules on the refresher's thread: the delay is set just before the post.
        assertTrue(AppHost.idleUntil(() -> scheduler.retryDelayMillis == 30_000 && scheduler.handler.hasCallbacks(scheduler.refresher)));
        scheduler.cancelRefresh();
        // After cancelRefresh, the delay reads 60_000, double the first retry's 30_000.
        assertEquals(60_000, scheduler.retryDelayMillis);
        scheduler.cancel();
    }

    @Test
    public void credentialsConvertToRequestsOfTheirProvider() {
        // Each credential type, and an apple.com request's UserMetadata used as a credential, must
        // map to a request with its own provider id.
        AuthCredential[] credentials = {new GoogleAuthCredential("id", "acc"), new FacebookAuthCredential("acc"), new TwitterAuthCredential("t", "s"), new GithubAuthCredential("acc"), new PlayGamesAuthCredential("code"),
            UserMetadata.fromRequest(new VerifyAssertionRequest("apple.com", "id", null, null, null))};
        String[] providers = {"google.com", "facebook.com", "twitter.com", "github.com", "playgames.google.com", "apple.com"};
        for (int i = 0; i < credentials.length; i++) {
            assertEquals(providers[i], CredentialConverter.toRequest(credentials[i], "h").getProviderId());
        }
        // A credential whose provider has no mapping is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CredentialConverter.toRequest(new AuthCredential() {
            @Override
            public String getProvider() {
                return "other";
            }
        }, null));
    }

    @Test
    public void actionCodesKeepTheCredentialOfTheirTypeAndRefuseAnEmptyOne() {
        // Email sign-in and unknown types build no credential, so an empty email passes there.
        ResetPasswordResponse[] replies = {new ResetPasswordResponse("a@x", null, "PASSWORD_RESET", null), new ResetPasswordResponse("a@x", null, "VERIFY_EMAIL", null),
            new ResetPasswordResponse("a@x", "b@x", "VERIFY_AND_CHANGE_EMAIL", null), new ResetPasswordResponse("a@x", "b@x", "RECOVER_EMAIL", null),
            new ResetPasswordResponse("a@x", null, "REVERT_SECOND_FACTOR_ADDITION", "{\"phoneInfo\":\"+1\"}"),
            new ResetPasswordResponse("", null, "EMAIL_SIGNIN", null), new ResetPasswordResponse("", null, "SOMETHING_NEW", null)};
        // Each result is encoded as its kind followed by its fields; "null" means no credential
        // was built.
        String[] built = {"token a@x", "token a@x", "password b@x a@x", "password b@x a@x", "provider a@x +1", "null", "null"};
        for (int i = 0; i < replies.length; i++) {
            // The constructor checks the reply, and getCredential builds the credential for its
            // type.
            Object c = new ActionCodeResponseParser(replies[i]).getCredential();
            assertEquals(built[i], c instanceof TokenCredential ? "token " + ((TokenCredential) c).getRefreshToken()
                    : c instanceof PasswordCredential ? "password " + ((PasswordCredential) c).getEmail() + " " + ((PasswordCredential) c).getPassword()
                    : c instanceof ProviderCredential ? "provider " + ((ProviderCredential) c).getProviderId() + " " + ((PhoneMultiFactorInfo) ((ProviderCredential) c).getInfo()).getPhoneNumber()
                    : String.valueOf(c));
        }
        // An empty email for a reset, an empty new email for recovery, or empty factor info for a
        // second-factor revert are each refused in the constructor.
        ResetPasswordResponse[] empty = {new ResetPasswordResponse("", null, "PASSWORD_RESET", null), new ResetPasswordResponse("a@x", "", "RECOVER_EMAIL", null),
            new ResetPasswordResponse("a@x", null, "REVERT_SECOND_FACTOR_ADDITION", "")};
        for (ResetPasswordResponse reply : empty) {
            assertThrows(IllegalArgumentException.class, () -> new ActionCodeResponseParser(reply));
        }
    }

    @Test
    public void recaptchaGivesTheTokenOrAnEmptyPairAndTheExecutorRunsOnMain() throws Exception {
        // A successful captcha task yields a pair whose second value is the token.
        assertEquals("captcha", new RecaptchaVerifier().verify(Task.forResult("captcha")).getResult().getSecond());
        // A failed task still yields a pair, with a null second value.
        assertNull(new RecaptchaVerifier().verify(Task.forException(new Exception())).getResult().getSecond());
        Thread[] ranOn = new Thread[1];
        // execute is called from a background thread, so the task must be posted to the main
        // looper.
        Thread background = new Thread(() -> MainThreadExecutor.getInstance().execute(() -> ranOn[0] = Thread.currentThread()));
        background.start();
        background.join();
        // The posted task runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }
}
