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
public final class c_2 implements Application.ActivityLifecycleCallbacks {
    private static final c_2 INSTANCE = new c_2();

    public interface a_2 {
        void a(boolean inForeground);
    }

    private final List<a_2> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private int started;

    public static void c(Application application) {
        synchronized (INSTANCE) {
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

    public static c_2 b() {
        return INSTANCE;
    }

    public void a(a_2 listener) {
        listeners.add(listener);
    }

    private void tell(boolean inForeground) {
        for (a_2 listener : listeners) {
            listener.a(inForeground);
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
