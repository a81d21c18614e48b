/*
 * Keeps a registration map guarded by the instance lock and delivers through a main-thread
 * Handler. sendBroadcast picks the matching receivers under the lock, then posts one delivery per
 * receiver outside it. Each delivery checks the map again, so a receiver unregistered before its
 * turn on the main thread gets nothing.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Broadcasts inside this process: receivers get matching intents on the main thread
 * while they are still registered. */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    private final Context context;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LocalBroadcaster(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the shared instance, which starts with an empty
        // map, so receivers registered on the old one get nothing more.
        if (instance == null || instance.context != app) {
            instance = new LocalBroadcaster(app);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Registering a receiver again replaces its filter; LinkedHashMap keeps its first place,
        // and that order sets the order of delivery.
        receivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    private synchronized boolean isRegistered(BroadcastReceiver receiver) {
        return receivers.containsKey(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> matching = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
                if (entry.getValue().match(context.getContentResolver(), intent, false, "LocalBroadcaster") >= 0) {
                    matching.add(entry.getKey());
                }
            }
        }
        for (BroadcastReceiver receiver : matching) {
            mainHandler.post(() -> {
                if (isRegistered(receiver)) {
                    receiver.onReceive(context, intent);
                }
            });
        }
        // True when any receiver matched, even if that receiver is unregistered before delivery.
        return !matching.isEmpty();
    }
}
