/*
 * Both scheduling methods first remove any pending refresher and then post it once, so at most one
 * refresh is queued on the handler's thread.
 */
package auth.user;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import com.google.firebase.FirebaseApp;

/**
 * Posts the token refresh on its own thread five minutes before the token expires, and after a
 * network failure tries again after a delay that doubles with each failure, from 30 seconds up to
 * 16 minutes.
 */
final class RefreshScheduler {
    static final Logger logger = new Logger("TokenRefresher");
    private static final long EARLY_MILLIS = 5 * 60 * 1000;
    private static final long FIRST_RETRY_MILLIS = 30 * 1000;
    private static final long MAX_RETRY_MILLIS = 16 * 60 * 1000;

    /**
     * Volatile, so a value written on one thread is seen by other threads without locking.
     */
    volatile long expiryTimeMillis;
    volatile long retryDelayMillis;
    final Handler handler;
    final Runnable refresher;

    RefreshScheduler(FirebaseApp firebaseApp) {
        HandlerThread thread = new HandlerThread("TokenRefresher", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new Handler(thread.getLooper());
        refresher = new TokenRefresher(this, firebaseApp.getName());
        // -1 marks that no failure has happened yet: the first cancelRefresh then picks 30
        // seconds, since -1 is below FIRST_RETRY_MILLIS.
        retryDelayMillis = -1L;
    }

    void scheduleRefresh() {
        long at = expiryTimeMillis - EARLY_MILLIS;
        logger.v("Scheduling refresh for " + at);
        cancel();
        // A refresh time already past gives a negative delay, which is raised to 0 so the refresh
        // runs at once. For example, an expiry 2 minutes from now puts the refresh 3 minutes in
        // the past.
        handler.postDelayed(refresher, Math.max(at - System.currentTimeMillis(), 0));
    }

    void cancelRefresh() {
        // Doubling from 30 s gives 60, 120, 240, 480, then 960 s, which is MAX_RETRY_MILLIS; later
        // failures stay at 16 minutes, and the cap keeps the doubling from overflowing.
        retryDelayMillis = retryDelayMillis < FIRST_RETRY_MILLIS ? FIRST_RETRY_MILLIS
                : Math.min(retryDelayMillis * 2, MAX_RETRY_MILLIS);
        logger.v("Scheduling refresh for " + (System.currentTimeMillis() + retryDelayMillis));
        cancel();
        handler.postDelayed(refresher, retryDelayMillis);
    }

    void cancel() {
        handler.removeCallbacks(refresher);
    }

    static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        void v(String message) {
            Log.v(tag, message);
        }
    }
}
