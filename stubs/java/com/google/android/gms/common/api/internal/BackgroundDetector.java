package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Play services' background detector: tells its listeners when the app comes to the
 * foreground (its first activity starts) and when it leaves it (its last activity stops).
 */
public final class BackgroundDetector implements Application.ActivityLifecycleCallbacks {
    private static final BackgroundDetector INSTANCE = new BackgroundDetector();

    public interface BackgroundStateChangeListener {
        void onBackgroundStateChanged(boolean inForeground);
    }

    private final List<BackgroundStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private int started;

    public static void initialize(Application application) {
        synchronized (INSTANCE) {
            // Another application resets the count and drops all listeners; Play services'
            // detector registers once and keeps its listeners.
            if (INSTANCE.application != application) {
                if (INSTANCE.application != null) {
                    INSTANCE.application.unregisterActivityLifecycleCallbacks(INSTANCE);
                }
                INSTANCE.application = application;
                INSTANCE.started = 0;
                INSTANCE.listeners.clear();
                application.registerActivityLifecycleCallbacks(INSTANCE);
            }
        }
    }

    public static BackgroundDetector getInstance() {
        return INSTANCE;
    }

    public void addListener(BackgroundStateChangeListener listener) {
        listeners.add(listener);
    }

    private void tell(boolean inForeground) {
        for (BackgroundStateChangeListener listener : listeners) {
            listener.onBackgroundStateChanged(inForeground);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            tell(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            tell(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
